/*
 * Collapses the extended floating button while the list scrolls down (positive dy) and expands it
 * on upward scrolls; the state checks call shrink or extend only when the state would change, and
 * a dy of 0 does nothing.
 */
package app.boost.ui;

import androidx.recyclerview.widget.RecyclerView;

public class FabScrollListener extends RecyclerView.OnScrollListener {
    public final GameBoosterFragment owner;

    public FabScrollListener(GameBoosterFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && owner.extendedFab.isExtended()) {
            owner.extendedFab.shrink();
        } else if (dy < 0 && !owner.extendedFab.isExtended()) {
            owner.extendedFab.extend();

        }
    }

}
