/*
 * Forwards banner ad callbacks to an optional listener. Loaded, closed and failed-to-load events
 * pass through, with the failure parcel converted by toLoadAdError first; opened and clicked are
 * dropped. A null listener makes every callback a no-op.
 */
package app.ads;

public final class BannerEventForwarder extends BannerCallbackStub {
    public final callbacks.BannerCallback listener;

    /** Constructs a BannerEventForwarder using the given listener. */
    public BannerEventForwarder(callbacks.BannerCallback bannerListener) {
        this.listener = bannerListener;
    }

    @Override
    public final void onAdOpened() {} // No op.

    @Override
    public final void onAdLoaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public final void onAdClicked() {} // No op.

    @Override
    public final void onAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public final void onAdFailedToLoad(AdErrorParcel adError) {
        // adError is dereferenced only when a listener is set, so a null parcel throws
        // NullPointerException only in that case.
        if (listener != null) {
            listener.onAdFailedToLoad(adError.toLoadAdError());
        }
    }
}
