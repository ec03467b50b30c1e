/*
 * Tells a GridLayoutManager how many spans each adapter position occupies by asking the
 * GridAdapter for that position's view type; for example, type 12 takes three spans and type 7
 * one.
 */
package app.boost.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import grid.GridAdapter;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GridAdapter adapter;

    public GridSpanSizeLookup(GridAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    // Item types divisible by 6 take three spans, all others one
    @Override
    public int getSpanSize(int position) {
        if (this.adapter.getItemViewType(position) % 6 == 0)
            return 3;
        return 1;
    }
}
