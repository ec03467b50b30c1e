/*
 * A stateless dialog click listener whose onClick does nothing, so the single shared INSTANCE can
 * serve any number of dialogs.
 */
package app.boost.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    public DismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
    }
}
