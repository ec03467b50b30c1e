package bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import d8.ViewHelper;

import m0.WindowInsetsWrapper;

public class SheetInsetsListener implements ViewHelper.InsetsListener {
    public final BottomSheetBehavior behavior;
    public final boolean restoreInset;

    public SheetInsetsListener(BottomSheetBehavior bottomSheetBehavior, boolean restoreInset) {
        this.behavior = bottomSheetBehavior;
        this.restoreInset = restoreInset;
    }

    /**
     * Rebuilds padding from the initial padding plus current insets rather than adding to the
     * present padding, so repeated inset passes never accumulate.
     */
    @Override
    public WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets, ViewHelper.Padding initialPadding) {
        // Top inset is recorded every time, whatever flags are set.
        this.behavior.r = insets.getTopInset();
        boolean isRtl = ViewHelper.isRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        if (bottomSheetBehavior.m) {
            bottomSheetBehavior.q = insets.getBottomInset();
            paddingBottom = initialPadding.bottom + this.behavior.q;
        }
        BottomSheetBehavior sideBehavior = this.behavior;
        if (sideBehavior.n) {
            // In RTL the start padding sits on the right, so the left side takes the end padding.
            paddingLeft = (isRtl ? initialPadding.end : initialPadding.start) + insets.getLeftInset();
        }
        if (sideBehavior.o) {
            paddingRight = insets.getRightInset() + (isRtl ? initialPadding.start : initialPadding.end);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        // Gesture bottom inset is stored only when this listener was created with restoreInset
        // true.
        if (this.restoreInset) {
            this.behavior.k = insets.impl.getGestureInsets().bottom;
        }
        BottomSheetBehavior peekBehavior = this.behavior;
        // Peek height depends on the stored insets, so it is recomputed only when one of them
        // changed here.
        if (peekBehavior.m || this.restoreInset) {
            peekBehavior.P(false);
        }
        return insets;
    }
}
