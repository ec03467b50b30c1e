package app.boost.ui;

import android.view.View;

/**
 * Hides the ad container both when the shown ad ends and when it fails to show.
 */
public class AdHideCallback extends p5.j_2 {
    public final AdLoadCallback owner;

    public AdHideCallback(AdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void c() {
    }

    @Override
    public void a() {
        owner.layout.setVisibility(View.GONE);

    }

    @Override
    public void b(p5.a_2 error) {
        owner.layout.setVisibility(View.GONE);
    }

}
