/*
 * Relays full-screen ad callbacks to an optional listener, calling it only when it is non-null.
 * Clicked, dismissed, impression, showed and opened pass straight through. The error-parcel
 * failure is converted with toAdError before forwarding, while the int-code failure and
 * left-application callbacks do nothing.
 */
package app.ads;

public final class FullScreenEventForwarder extends FullScreenCallbackStub {

    public final callbacks.FullScreenCallback listener;


    public FullScreenEventForwarder(callbacks.FullScreenCallback listener){
     this.listener=listener;
    }

    @Override
    public final void onAdFailedToShow(int errorCode) {}

    @Override
    public final void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public final void onAdLeftApplication() {}

    @Override
    public final void onAdDismissed() {
        if (listener != null) {
            listener.onAdDismissed();
        }
    }

    @Override
    public final void onAdImpression() {
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    @Override
    public final void onAdShowed() {
        if (listener != null) {
            listener.onAdShowed();
        }
    }

    @Override
    public final void onAdFailedToShowWithError(AdErrorParcel error) {
        // A null error parcel throws NullPointerException here only when a listener is set.
        if (listener != null) {
            listener.onAdFailedToShow(error.toAdError());
        }
    }

    @Override
    public final void onAdOpened() {
        if (listener != null) {
            listener.onAdOpened();
        }
    }

}
