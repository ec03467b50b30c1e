/*
 * Unit tests for the ad glue classes. Two event forwarders pass SDK callbacks on to the app's
 * callback interfaces. For each forwarder the test logs the events that reach the callback in
 * order, then checks that a forwarder with a null callback takes the same calls without throwing.
 * A SwitchingProvider builds one object, chosen by an integer id, from the module or factory it is
 * given. The test checks which type or value each id yields.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.AdFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AdPiecesTest {
    /**
     * JUnit creates a new instance for every test method, so each test starts with an empty log.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void bannerForwarderHandsOnLoadCloseAndConvertedFailure() {
        BannerEventForwarder forwarder = new BannerEventForwarder(new callbacks.BannerCallback() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdClosed() { events.add("closed"); }
            public void onAdFailedToLoad(LoadAdError error) { events.add("failed " + error.getCode() + " " + error.getMessage()); }
        });
        // onAdOpened and onAdClicked are sent but are missing from the expected list, so they must
        // not be passed on. The AdErrorParcel with code 3 must reach the callback as a LoadAdError
        // that keeps its code and message.
        forwarder.onAdLoaded();
        forwarder.onAdOpened();
        forwarder.onAdClicked();
        forwarder.onAdClosed();
        forwarder.onAdFailedToLoad(new AdErrorParcel(3, "No fill."));
        assertEquals(List.of("loaded", "closed", "failed 3 No fill."), events);

        // With a null callback these calls must finish without a NullPointerException.
        BannerEventForwarder silent = new BannerEventForwarder(null);
        silent.onAdLoaded();
        silent.onAdClosed();
        silent.onAdFailedToLoad(new AdErrorParcel(3, "No fill."));
    }

    @Test
    public void fullScreenForwarderHandsOnItsEvents() {
        FullScreenEventForwarder forwarder = new FullScreenEventForwarder(new callbacks.FullScreenCallback() {
            public void onAdClicked() { events.add("clicked"); }
            public void onAdDismissed() { events.add("dismissed"); }
            public void onAdImpression() { events.add("impression"); }
            public void onAdShowed() { events.add("showed"); }
            public void onAdFailedToShow(AdError error) { events.add("failed " + error.getCode()); }
            public void onAdOpened() { events.add("opened"); }
        });
        forwarder.onAdOpened();
        forwarder.onAdShowed();
        forwarder.onAdImpression();
        forwarder.onAdClicked();
        // onAdLeftApplication and the code-only onAdFailedToShow(1) must produce nothing. Only the
        // parcel overload reaches the callback, logged as "failed 2".
        forwarder.onAdLeftApplication();
        forwarder.onAdFailedToShow(1);
        forwarder.onAdFailedToShowWithError(new AdErrorParcel(2, "gone"));
        forwarder.onAdDismissed();
        assertEquals(List.of("opened", "showed", "impression", "clicked", "failed 2", "dismissed"), events);

        FullScreenEventForwarder silent = new FullScreenEventForwarder(null);
        silent.onAdDismissed();
        silent.onAdFailedToShowWithError(new AdErrorParcel(2, "gone"));
    }

    @Test
    public void switchingProviderBuildsWhatItsIdSays() {
        Set<String> listeners = Collections.singleton("listener");
        // Ids 0 and 1 both take a set factory. Id 0 yields an AdEventEmitter holding the very same
        // set instance, and id 1 yields an AdClickEmitter.
        Object emitter = new SwitchingProvider(new SetInstanceFactory<>(listeners), 0).get();
        assertTrue(emitter instanceof AdEventEmitter);
        assertSame(listeners, ((AdEventEmitter) emitter).value);
        assertTrue(new SwitchingProvider(new SetInstanceFactory<>(listeners), 1).get() instanceof AdClickEmitter);

        // Id 6 yields the set {"banner"} when the config has a size and an empty set when the size
        // is null.
        assertEquals(Collections.singleton("banner"), new SwitchingProvider(new BannerModule(new AdConfig(AdSize.BANNER, 0)), 6).get());
        assertEquals(Collections.emptySet(), new SwitchingProvider(new BannerModule(new AdConfig(null, 0)), 6).get());

        // The config's second argument picks the format, 3 for rewarded interstitial and 1 for
        // rewarded. Id 10 yields it as an AdFormat and id 11 as a string.
        RewardedModule interstitial = new RewardedModule(new AdConfig(null, 3));
        RewardedModule rewarded = new RewardedModule(new AdConfig(null, 1));
        assertEquals(AdFormat.REWARDED_INTERSTITIAL, new SwitchingProvider(interstitial, 10).get());
        assertEquals(AdFormat.REWARD_BASED_VIDEO_AD, new SwitchingProvider(rewarded, 10).get());
        assertEquals("rewarded_interstitial", new SwitchingProvider(interstitial, 11).get());
        assertEquals("rewarded", new SwitchingProvider(rewarded, 11).get());

        // Id 28 wraps the application context in a LocaleSignalSource. Id 29 needs no module, as
        // the null argument shows.
        Object context = new SwitchingProvider(new AppContextModule(RuntimeEnvironment.getApplication()), 28).get();
        assertTrue(context instanceof LocaleSignalSource);
        assertSame(RuntimeEnvironment.getApplication(), ((LocaleSignalSource) context).value);
        assertTrue(new SwitchingProvider(null, 29).get() instanceof StorageSignalSource);
    }
}
