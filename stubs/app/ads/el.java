/* Stand-in for the Google Mobile Ads SDK (no ad network or Play services here): every load answers "no fill" unless a test's own call sets p5.AdNetwork.fill. */
package app.ads;

import android.os.RemoteException;

/** A delivered banner's manager: k() pauses it, p() resumes it. */
public final class el {
    public boolean paused;

    public void k() throws RemoteException {
        paused = true;
    }

    public void p() throws RemoteException {
        paused = false;
    }
}
