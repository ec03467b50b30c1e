/*
 * Removes the saved app at the position captured when the listener was made from the owner's
 * boostApps and refreshes the grid; the change reaches storage only when saveApps next runs, such
 * as on pause.
 */
package app.boost.ui;

import android.content.DialogInterface;

public final class RemoveAppClickListener implements DialogInterface.OnClickListener {
    public final GameBoosterFragment owner;
    public final int position;

    public RemoveAppClickListener(GameBoosterFragment fragment, int pos) {
        this.owner = fragment;
        this.position = pos;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        owner.boostApps.remove(position);
        owner.appAdapter.notifyDataSetChanged();
        owner.appAdapter.notifyItemRangeRemoved(position, 1);
    }
}
