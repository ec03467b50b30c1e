package app.boost.ui;

import android.view.View;
import android.widget.FrameLayout;

import utils.AdUtils;

public class AdLoadCallback extends x5.b_2 {
    public final HomeFragment host;
    public final FrameLayout layout;

    public AdLoadCallback(HomeFragment fragment, FrameLayout layout) {
        host = fragment;
        this.layout = layout;
    }

    /**
     * The loaded ad is stored on the host before showing so the host keeps a reference to it.
     */
    @Override
    public void b(Object object) {
        host.adView = (x5.a_2) object;
        host.adView.b(new AdHideCallback(this));
        AdUtils.showAd(host.requireActivity(), host.adView);

    }

    @Override
    public void a(p5.k_2 error) {
        // The container is hidden on load failure so no empty space is left.
        layout.setVisibility(View.GONE);
    }
}
