package bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import n0.ViewCommand;

/**
 * Accessibility or view action that moves the sheet to a fixed state captured at construction.
 */
public class SheetStateListener implements ViewCommand {

    public final BottomSheetBehavior behavior;
    public final int state;

    public SheetStateListener(BottomSheetBehavior bottomSheetBehavior, int state) {
        this.behavior = bottomSheetBehavior;
        this.state = state;
    }

    @Override
    public boolean perform(View view, ViewCommand.Arguments arguments) {
        // Returning true reports the action as handled.
        this.behavior.G(this.state);
        return true;
    }
}
