/*
 * Holds the browser's five floating action buttons and serves as a scroll-change listener for
 * NestedWebView.
 */
package listeners;

import com.elsano.one60.models.NestedWebView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The browser's five buttons, which its web view hides and shows as the page scrolls.
 */
public final class FabScrollListener implements NestedWebView.OnScrollChangedListener {
    public final FloatingActionButton mainFab;
    public final FloatingActionButton secondFab;
    public final FloatingActionButton thirdFab;
    public final FloatingActionButton fourthFab;
    public final FloatingActionButton fifthFab;

    /**
     * The buttons are fixed at construction, since each field is final.
     */
    public FabScrollListener(FloatingActionButton mainFab, FloatingActionButton secondFab, FloatingActionButton thirdFab,
                             FloatingActionButton fourthFab, FloatingActionButton fifthFab) {
        this.mainFab = mainFab;
        this.secondFab = secondFab;
        this.thirdFab = thirdFab;
        this.fourthFab = fourthFab;
        this.fifthFab = fifthFab;
    }
}
