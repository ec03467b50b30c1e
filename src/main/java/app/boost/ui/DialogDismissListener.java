/*
 * Cancels the GameBoosterFragment's loaderTask, passing true, whenever the dialog this listener is
 * attached to is dismissed.
 */
package app.boost.ui;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final GameBoosterFragment fragment;

    public DialogDismissListener(GameBoosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        fragment.loaderTask.cancel(true);
    }
}
