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
        callbacks.BannerCallback bannerListener = this.listener;
        if (bannerListener != null) {
            bannerListener.onAdLoaded();
        }
    }

    @Override
    public final void onAdClicked() {} // No op.

    @Override
    public final void onAdClosed() {
        callbacks.BannerCallback bannerListener = this.listener;
        if (bannerListener != null) {
            bannerListener.onAdClosed();
        }
    }

    @Override
    public final void onAdFailedToLoad(AdErrorParcel adError) {
        callbacks.BannerCallback bannerListener = this.listener;
        if (bannerListener != null) {
            bannerListener.onAdFailedToLoad(adError.toLoadAdError());
        }
    }
}
