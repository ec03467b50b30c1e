/*
 * Builds one of thirty kinds of object in get(), chosen by the id fixed at construction, from the
 * one wrapped provider. Depending on the id, the provider is read as a source of a listener set,
 * as a source of one listener, tracker or value, or as a module whose getters and fields are read
 * directly. The caller must therefore pair each id with the matching kind of provider, or a cast
 * in get() throws ClassCastException. Ids 13, 19, 25, 26 and the default branch ignore the
 * provider and use the shared background executor.
 */
package app.ads;

import android.content.Context;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

// The id picks which object get() builds from the wrapped provider.
public final class SwitchingProvider implements InstanceFactory {
    /**
     * Read by get() on every call; any value outside 0 through 28 reaches the default branch
     * there.
     */
    public final int id;
    /**
     * Declared with a VideoEventListener set type, but get() casts it to other types per id, so
     * what it really holds depends on id.
     */
    public final InstanceProvider<Set<ListenerPair<VideoEventListener>>> provider;

    /**
     * Every branch, default included, stores the same provider, so the id changes only what get()
     * later builds, not how this object is set up; id 0 takes the default branch here.
     */
    public SwitchingProvider(InstanceProvider provider, int id) {
        this.id = id;
        switch (id) {
            case 1:
                this.provider = provider;
                return;
            case 2:
                this.provider = provider;
                return;
            case 3:
                this.provider = provider;
                return;
            case 4:
                this.provider = provider;
                return;
            case 5:
                this.provider = provider;
                return;
            case 6:
                this.provider = provider;
                return;
            case 7:
                this.provider = provider;
                return;
            case 8:
                this.provider = provider;
                return;
            case 9:
                this.provider = provider;
                return;
            case 10:
                this.provider = provider;
                return;
            case 11:
                this.provider = provider;
                return;
            case 12:
                this.provider = provider;
                return;
            case 13:
                this.provider = provider;
                return;
            case 14:
                this.provider = provider;
                return;
            case 15:
                this.provider = provider;
                return;
            case 16:
                this.provider = provider;
                return;
            case 17:
                this.provider = provider;
                return;
            case 18:
                this.provider = provider;
                return;
            case 19:
                this.provider = provider;
                return;
            case 20:
                this.provider = provider;
                return;
            case 21:
                this.provider = provider;
                return;
            case 22:
                this.provider = provider;
                return;
            case 23:
                this.provider = provider;
                return;
            case 24:
                this.provider = provider;
                return;
            case 25:
                this.provider = provider;
                return;
            case 26:
                this.provider = provider;
                return;
            case 27:
                this.provider = provider;
                return;
            case 28:
                this.provider = provider;
                return;
            case 29:
                this.provider = provider;
                return;
            default:
                this.provider = provider;
                return;
        }
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0:
                // Ids 0 to 2 need a SetInstanceFactory and wrap the listener set it returns in an
                // emitter.
                return new AdEventEmitter(((SetInstanceFactory) provider).get());
            case 1:
                return new AdClickEmitter(((SetInstanceFactory) provider).get());
            case 2:
                return new AdImpressionEmitter(((SetInstanceFactory) provider).get());
            case 3: {
                // Wraps the single lifecycle listener with the UI executor in an immutable
                // one-element set.
                Set set = Collections.singleton(
                        new ListenerPair<>((AdLifecycleListener) provider.get(), AdExecutors.ui));
                Objects.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
                return set;
            }
            case 4:
                // Ids 4 and 9 build the same pair: the provider's listener bound to the UI
                // executor.
                return new ListenerPair<>((AdStateListener) provider.get(), AdExecutors.ui);
            case 5:
                return new AdLifecycleListener((AdLifecycleTracker) provider.get());
            case 6: {
                // Yields a set holding the tag banner only when the banner config has an ad size;
                // with a null adSize it yields an empty set.
                Set set = ((BannerModule) (Object) provider).getAdConfig().adSize != null ? Collections.singleton("banner") : Collections.emptySet();
                Objects.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
                return set;
            }
            case 7:
                // Reads the module's source field directly, so the provider must be a NativeModule
                // whose source is a NativeAssetSource.
                return new NativeAssetLoader(
                        new NativeAssetWrapper(((NativeAssetSource) ((NativeModule) (Object) provider).source).getAssets()));
            case 8:
                return new RequestConfigSource(((AdRequestModule) (Object) provider).getRequestConfig());
            case 9:
                return new ListenerPair<>((AdStateListener) provider.get(), AdExecutors.ui);
            case 10:
                // A request format of 3 selects REWARDED_INTERSTITIAL; any other value, 0
                // included, selects REWARD_BASED_VIDEO_AD. Id 11 applies the same test to pick the
                // string name.
                return ((RewardedModule) (Object) provider).getAdConfig().request.format == 3 ? com.google.android.gms.internal.ads.AdFormat.REWARDED_INTERSTITIAL : com.google.android.gms.internal.ads.AdFormat.REWARD_BASED_VIDEO_AD;
            case 11:
                return ((RewardedModule) (Object) provider).getAdConfig().request.format == 3 ? "rewarded_interstitial" : "rewarded";
            case 12:
                return new CachedSignalSource((SignalCache) provider.get());
            case 13: {
                ListeningExecutor executor = AdExecutors.background;
                // If the shared background executor is null, this throws NullPointerException with
                // the message rather than build a source around null; ids 19, 25, 26 and the
                // default do the same.
                Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
                return new ExecutorSignalSource(executor);
            }
            case 14:
                return new ClockSignalSource((com.google.android.gms.common.util.Clock) provider.get());
            case 15:
                return new ContextSignalSource(((AppContextModule) (Object) provider).getContext());
            case 16:
                return new DeviceSignalSource(((AppContextModule) (Object) provider).getContext());
            case 17:
                // Each call builds a new bundle whose one entry maps request_id to the provider's
                // value, which must be a String or null or the cast throws ClassCastException.
                SignalBundle signalBundle = new SignalBundle();
                signalBundle.values.put("request_id", (String) (Object) provider.get());
                return signalBundle;
            case 18:
                return new CachedSignalAdapter((CachedSignalSource) provider.get());
            case 19: {
                ListeningExecutor executor = AdExecutors.background;
                Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
                return new BackgroundTaskSource(executor);
            }
            case 20:
                return new RequestInfoSource((RequestInfo) provider.get());
            case 21:
                // Ids 21, 22, 23 and 25 all build MultiSignalSource, from a raw provider value, a
                // module context, a NetworkState and the background executor, so which constructor
                // runs follows the argument's static type.
                return new MultiSignalSource(provider.get());
            case 22:
                return new MultiSignalSource(((ContextModule) (Object) provider).getContext());
            case 23:
                return new MultiSignalSource((NetworkState) provider.get());
            case 24:
                return new TimingSignalSource((com.google.android.gms.common.util.Clock) provider.get());
            case 25: {
                ListeningExecutor executor = AdExecutors.background;
                Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
                return new MultiSignalSource(executor);
            }
            case 26: {
                ListeningExecutor executor = AdExecutors.background;
                Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
                return new ScheduledSignalSource(executor);
            }
            case 27:
                return new AppInfoSource((AppInfo) provider.get());
            case 28: {
                // Reads the context from an AppContextModule, as ids 15 and 16 do.
                Context context = ((AppContextModule) (Object) provider).getContext();
                return new LocaleSignalSource(context);
            }
            default: {
                // Id 29 and above, and any negative id, build a StorageSignalSource on the
                // background executor.
                ListeningExecutor executor = AdExecutors.background;
                Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
                return new StorageSignalSource(executor);
            }
        }
    }
}
