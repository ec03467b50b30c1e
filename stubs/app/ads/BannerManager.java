/* Stand-in for the Google Mobile Ads SDK (no ad network or Play services here): every load answers "no fill" unless a test's own call sets com.google.android.gms.ads.AdNetwork.fill. */
package app.ads;

import android.os.RemoteException;

/** A delivered banner's manager: pause() pauses it, resume() resumes it. */
public final class BannerManager {
    public boolean paused;

    public void pause() throws RemoteException {
        paused = true;
    }

    public void resume() throws RemoteException {
        paused = false;
    }
}
