/* Stand-in for the Google Mobile Ads SDK (no ad network or Play services here): every load answers "no fill" unless a test's own call sets com.google.android.gms.ads.AdNetwork.fill. */
package app.ads;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

// The SDK internals that the app.ads files name: each keeps what it is given.

interface InstanceFactory {
    Object get();
}

interface InstanceProvider<T> {
    T get();
}

class SetInstanceFactory<T> implements InstanceProvider<Set<T>> {
    final Set<T> set;

    SetInstanceFactory(Set<T> set) {
        this.set = set;
    }

    @Override
    public Set<T> get() {
        return set;
    }
}

class Holder {
    final Object value;

    Holder(Object value) {
        this.value = value;
    }
}

class AdConfig {
    final Object adSize;
    final Request request;

    AdConfig(Object adSize, int format) {
        this.adSize = adSize;
        this.request = new Request(format);
    }

    static final class Request {
        final int format;

        Request(int format) {
            this.format = format;
        }
    }
}

class ConfigModule implements InstanceProvider<Object> {
    final AdConfig config;

    ConfigModule(AdConfig config) {
        this.config = config;
    }

    AdConfig getAdConfig() {
        return config;
    }

    @Override
    public Object get() {
        return config;
    }
}

class BannerModule extends ConfigModule {
    BannerModule(AdConfig config) {
        super(config);
    }
}

class RewardedModule extends ConfigModule {
    RewardedModule(AdConfig config) {
        super(config);
    }
}

class AppContextModule implements InstanceProvider<Context> {
    final Context context;

    AppContextModule(Context context) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }

    @Override
    public Context get() {
        return context;
    }
}

class ContextModule extends AppContextModule {
    ContextModule(Context context) {
        super(context);
    }
}

class AdRequestModule extends Holder implements InstanceProvider<Object> {
    AdRequestModule(Object requestConfig) {
        super(requestConfig);
    }

    Object getRequestConfig() {
        return value;
    }

    @Override
    public Object get() {
        return value;
    }
}

class NativeModule extends Holder implements InstanceProvider<Object> {
    final NativeAssetSource source;

    NativeModule(NativeAssetSource source) {
        super(source);
        this.source = source;
    }

    @Override
    public Object get() {
        return source;
    }
}

class NativeAssetSource extends Holder {
    NativeAssetSource(Object assets) {
        super(assets);
    }

    Object getAssets() {
        return value;
    }
}

final class AdExecutors {
    static final Executor ui = new Handler(Looper.getMainLooper())::post;
    static final ListeningExecutor background = AsyncTask.THREAD_POOL_EXECUTOR::execute;
}

interface ListeningExecutor extends Executor {
}

final class ListenerPair<T> {
    final T listener;
    final Executor executor;

    ListenerPair(T listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}

interface AdStateListener {
}

class AdLifecycleTracker {
}

class SignalCache {
}

class RequestInfo {
}

class NetworkState {
}

class AppInfo {
}

class SignalBundle {
    final Map<String, String> values = new HashMap<>();
}

class AdEventEmitter extends Holder {
    AdEventEmitter(Set<?> listeners) {
        super(listeners);
    }
}

class AdClickEmitter extends Holder {
    AdClickEmitter(Set<?> listeners) {
        super(listeners);
    }
}

class AdImpressionEmitter extends Holder {
    AdImpressionEmitter(Set<?> listeners) {
        super(listeners);
    }
}

class AdLifecycleListener extends Holder {
    AdLifecycleListener(AdLifecycleTracker tracker) {
        super(tracker);
    }
}

class NativeAssetWrapper extends Holder {
    NativeAssetWrapper(Object assets) {
        super(assets);
    }
}

class NativeAssetLoader extends Holder {
    NativeAssetLoader(NativeAssetWrapper wrapper) {
        super(wrapper);
    }
}

class RequestConfigSource extends Holder {
    RequestConfigSource(Object requestConfig) {
        super(requestConfig);
    }
}

class CachedSignalSource extends Holder {
    CachedSignalSource(SignalCache cache) {
        super(cache);
    }
}

class CachedSignalAdapter extends Holder {
    CachedSignalAdapter(CachedSignalSource source) {
        super(source);
    }
}

class ExecutorSignalSource extends Holder {
    ExecutorSignalSource(ListeningExecutor executor) {
        super(executor);
    }
}

class BackgroundTaskSource extends Holder {
    BackgroundTaskSource(ListeningExecutor executor) {
        super(executor);
    }
}

class ScheduledSignalSource extends Holder {
    ScheduledSignalSource(ListeningExecutor executor) {
        super(executor);
    }
}

class StorageSignalSource extends Holder {
    StorageSignalSource(ListeningExecutor executor) {
        super(executor);
    }
}

class ClockSignalSource extends Holder {
    ClockSignalSource(com.google.android.gms.common.util.Clock clock) {
        super(clock);
    }
}

class TimingSignalSource extends Holder {
    TimingSignalSource(com.google.android.gms.common.util.Clock clock) {
        super(clock);
    }
}

class ContextSignalSource extends Holder {
    ContextSignalSource(Context context) {
        super(context);
    }
}

class DeviceSignalSource extends Holder {
    DeviceSignalSource(Context context) {
        super(context);
    }
}

class LocaleSignalSource extends Holder {
    LocaleSignalSource(Context context) {
        super(context);
    }
}

class RequestInfoSource extends Holder {
    RequestInfoSource(RequestInfo info) {
        super(info);
    }
}

class AppInfoSource extends Holder {
    AppInfoSource(AppInfo info) {
        super(info);
    }
}

class MultiSignalSource extends Holder {
    MultiSignalSource(Object source) {
        super(source);
    }
}

// Listener types of PostBoostingBinding's listener-set builder.

interface AdClickListener {
}

interface AdEventListener {
}

interface AdImpressionListener {
}

interface AdLoadedListener {
}

interface AdFailedListener {
}

interface AppEventListener {
}

interface AdMetadataListener {
}

interface VideoEventListener {
}

interface AdPaidListener {
}

// The forwarders' bases and the error they receive.

final class AdErrorParcel {
    final int code;
    final String message;

    AdErrorParcel(int code, String message) {
        this.code = code;
        this.message = message;
    }

    com.google.android.gms.ads.LoadAdError toLoadAdError() {
        return new com.google.android.gms.ads.LoadAdError(code, message);
    }

    com.google.android.gms.ads.AdError toAdError() {
        return new com.google.android.gms.ads.AdError(code, message);
    }
}

abstract class BannerCallbackStub {
    public abstract void onAdOpened();

    public abstract void onAdLoaded();

    public abstract void onAdClicked();

    public abstract void onAdClosed();

    public abstract void onAdFailedToLoad(AdErrorParcel adError);
}

abstract class FullScreenCallbackStub {
    public abstract void onAdFailedToShow(int errorCode);

    public abstract void onAdClicked();

    public abstract void onAdLeftApplication();

    public abstract void onAdDismissed();

    public abstract void onAdImpression();

    public abstract void onAdShowed();

    public abstract void onAdFailedToShowWithError(AdErrorParcel error);

    public abstract void onAdOpened();
}

// Message types of KeyListMessage and the builders: a message is made through its dynamicMethod.

interface MessageContract {
}

class ExtensionLookup {
}

class KeyEntry {
}

interface ProtoList<E> extends List<E> {
}

class ArrayProtoList<E> extends ArrayList<E> implements ProtoList<E> {
    static final ArrayProtoList<Object> EMPTY_LIST = new ArrayProtoList<>();
}

final class MessageSchemaInfo {
    final Object defaultInstance;
    final String info;
    final Object[] objects;

    MessageSchemaInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}

class SharedBuilder extends Holder {
    SharedBuilder(int type) {
        super(type);
    }
}

abstract class ProtoMessage<M extends ProtoMessage<M, B>, B> {
    static final Map<Class<?>, ProtoMessage<?, ?>> defaults = new ConcurrentHashMap<>();

    public abstract Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1);

    /** A new message made by the default instance; the stand-in does not decode the bytes. */
    static ProtoMessage<?, ?> parsePartialFrom(ProtoMessage<?, ?> defaultInstance, byte[] bytes, int offset, int length, ExtensionLookup registry) {
        return (ProtoMessage<?, ?>) defaultInstance.dynamicMethod(4, null, null);
    }

    static void checkMessageInitialized(ProtoMessage<?, ?> message) {
        if ((Byte) message.dynamicMethod(1, null, null) != 1) {
            throw new IllegalStateException("Message was missing required fields.");
        }
    }

    static void registerDefaultInstance(Class<?> type, ProtoMessage<?, ?> defaultInstance) {
        defaults.put(type, defaultInstance);
    }
}

class MessageBuilder<M, B> {
    final M defaultInstance;

    MessageBuilder(M defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}

final class FormatMessage {
    private static final FormatMessage DEFAULT_INSTANCE = new FormatMessage();

    static FormatMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

final class ParamsMessage {
    private static final ParamsMessage DEFAULT_INSTANCE = new ParamsMessage();

    static ParamsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
