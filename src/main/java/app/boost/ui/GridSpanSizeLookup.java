package app.boost.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import grid.GridAdapter;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GridAdapter viewTypes;

    public GridSpanSizeLookup(GridAdapter viewTypes) {
        super();
        this.viewTypes = viewTypes;
    }

    // Item types divisible by 6 take three spans, all others one
    @Override
    public int getSpanSize(int i) {
        // Only type 0 and multiples of 6 get three spans, so types 1 to 5 share a row one span
        // each.
        if (this.viewTypes.getItemViewType(i) % 6 == 0)
            return 3;
        return 1;
    }
}
