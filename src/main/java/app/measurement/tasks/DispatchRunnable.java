/*
 * Bundles many unrelated small jobs into one Runnable. The integer kind chosen at construction
 * selects a branch of run(), and the two Object fields hold that branch's inputs, cast to whatever
 * types the branch expects. The branches cover several areas: evaluating script in a WebView, the
 * full startup of the measurement runtime (component init, consent defaults, app-id change
 * handling, collection start), setup of the upload-side core, and consent, session-id and
 * trigger-URI requests. Others handle service screen and disconnect events, request routing,
 * WebSocket messages and errors, and event firing, while the default branch drains a task queue.
 * Most branches finish in one pass, but kind 2 may post this same object to a scheduler and the
 * default branch may dispatch it again with a new task in first.
 */
package app.measurement.tasks;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.WebView;

import com.bumptech.glide.l_2;
import com.google.android.gms.internal.ads.ft;
import com.google.android.gms.internal.measurement.b1_2;
import com.google.android.gms.internal.measurement.ba_2;
import com.google.android.gms.internal.measurement.d5;
import com.google.android.gms.internal.measurement.ea_2;
import com.google.android.gms.internal.measurement.n7_2;
import com.google.android.gms.internal.measurement.p9_2;
import com.google.android.gms.internal.measurement.v0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import ads.EventDispatcher;
import callbacks.Callback;
import clock.WallClock;
import common.ExceptionHandler;
import common.ThreadUtils;
import compat.ReceiverApi26;
import compat.ReceiverApi33;
import compat.ReceiverCompat;
import contexts.Contexts;
import coroutines.ExceptionHandling;
import dispatchers.TaskQueue;
import errors.WebSocketException;
import eventbus.Event;
import holders.RouterHolder;
import logging.Logger;
import measurement.ActivityTracker;
import measurement.AdStorageHandler;
import measurement.AppData;
import measurement.AppIdentity;
import measurement.BatchingComponent;
import measurement.CollectionService;
import measurement.ComponentBase;
import measurement.ConfigComponent;
import measurement.ConnectionManager;
import measurement.ConsentSettings;
import measurement.ConsentStatus;
import measurement.ConsentType;
import measurement.DelayedRunner;
import measurement.DmaConsent;
import measurement.EventLog;
import measurement.EventManager;
import measurement.EventPayload;
import measurement.EventProcessor;
import measurement.FeatureFlags;
import measurement.FirstOpenState;
import measurement.Flag;
import measurement.FutureHelper;
import measurement.InitParams;
import measurement.ListenerHolder;
import measurement.LogLevel;
import measurement.MeasurementCore;
import measurement.MeasurementFlags;
import measurement.MeasurementHelper;
import measurement.MeasurementRuntime;
import measurement.MeasurementServiceBinder;
import measurement.PreferenceListener;
import measurement.PreferenceStore;
import measurement.ScheduledAction;
import measurement.ScheduledComponent;
import measurement.Scheduler;
import measurement.ScreenInfo;
import measurement.ServiceConnectionHolder;
import measurement.ServiceConnector;
import measurement.ServiceFactory;
import measurement.ServiceHolder;
import measurement.SessionStore;
import measurement.SessionTracker;
import measurement.TriggerRegistration;
import measurement.TriggerTask;
import measurement.UploadManager;
import measurement.UploadSettings;
import measurement.ValueEntry;
import packages.AppPackages;
import preconditions.Checks;
import receivers.AppReceiver;
import routing.Request;
import routing.Router;
import routing.Routes;
import runnables.TaskRunnable;
import scheduling.ScheduledTask;
import session.SessionHelper;
import suppliers.ReferenceSupplier;
import text.NameFormatter;
import types.Kind;
import websocket.WebSocketClient;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReference;

// Runs one of several small tasks; kind selects which one.
public final class DispatchRunnable implements Runnable {
    /**
     * Fixed at construction; the values 0 to 21 pick a branch of run() and toString(), and any
     * other value falls to the queue-draining default branch.
     */
    public final int kind;
    /**
     * Left non-final because the default branch overwrites it with each next task taken from the
     * queue, so a re-dispatched instance resumes with that task.
     */
    public Object first;
    /**
     * Its runtime type depends on kind; a value of the wrong type for the chosen kind fails with a
     * ClassCastException only when run() reaches the cast.
     */
    public final Object second;

    /**
     * Fixes kind at 13, storing the core as first and the task as second, which is the layout the
     * kind-13 branch casts back.
     */
    public DispatchRunnable(MeasurementCore first, Runnable second) {
        kind = 13;
        this.first = first;
        this.second = second;
    }

    /**
     * Stores the two objects in the order given, unlike the other three-argument constructor.
     */
    public DispatchRunnable(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Stores the objects in reverse order of the parameters: new DispatchRunnable(a, b, 5) ends up
     * with first = b and second = a.
     */
    public DispatchRunnable(Object second, Object first, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Each case ends in return, so no branch falls through into the next.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    // Kind 0 forwards the manager's reference to the consumer, wrapped in a
                    // ReferenceSupplier, together with a fresh ExceptionHandler.
                    Manager manager = (Manager) first;
                    ResultConsumer consumer = (ResultConsumer) second;
                    AtomicReference ref = manager.ref;
                    // A null ref throws a NullPointerException here, before the consumer is
                    // called.
                    Objects.requireNonNull(ref);
                    consumer.accept(new ReferenceSupplier(ref), new ExceptionHandler(14));
                    return;
                }
            case 1:
                {
                    // Kind 1 runs the script in second on the WebView in first, using
                    // evaluateJavascript when it works and a javascript: URL when it does not.
                    WebView webView = (ScriptWebView) first;
                    String script = (String) second;
                    boolean supported;
                    // JsSupport.supported is a shared cache: null means not yet probed. The lock
                    // on the class ensures only one thread runs the probe and the others read its
                    // result.
                    synchronized (JsSupport.class) {
                        if (JsSupport.supported == null) {
                            try {
                                // The probe runs an empty function; only an IllegalStateException
                                // marks the method unsupported, and any other exception escapes
                                // run().
                                webView.evaluateJavascript("(function(){})()", null);
                                JsSupport.supported = Boolean.TRUE;
                            } catch (IllegalStateException e) {
                                JsSupport.supported = Boolean.FALSE;
                            }
                        }
                        // Both probe outcomes store a non-null Boolean, so the unboxing here
                        // cannot meet null once the block above has run.
                        supported = JsSupport.supported;
                    }
                    if (supported) {
                        webView.evaluateJavascript(script, null);
                    } else {
                        // Fallback path: a script of "f()" is loaded as the URL "javascript:f()".
                        webView.loadUrl("javascript:".concat(script));
                    }
                    return;
                }
            case 2:
                {
                    ((ScheduledComponent) first).verifyState();
                    // On the main thread the branch only reposts this same object to the
                    // component's scheduler, so the check-and-execute part below runs off the main
                    // thread.
                    if (ThreadUtils.isMainThread()) {
                        ((ScheduledComponent) first).scheduler().post(this);
                    } else {
                        // A non-zero scheduledAt marks a pending run. It is cleared before
                        // execute(), so a second run with nothing rescheduled does nothing:
                        // scheduledAt 1234 is reset to 0 and executes, then the next pass sees 0
                        // and skips.
                        boolean pending = ((DelayedRunner) second).scheduledAt != 0L;
                        ((DelayedRunner) second).scheduledAt = 0L;
                        if (pending) {
                            ((DelayedRunner) second).execute();
                        }
                    }
                    return;
                }
            case 3:
                {
                    // Kind 3 performs the full startup of the runtime from the InitParams in
                    // first. It must run on the scheduler's worker thread, which the next lines
                    // enforce.
                    MeasurementRuntime runtime = (MeasurementRuntime) second;
                    InitParams params = (InitParams) first;
                    Scheduler scheduler = runtime.scheduler;
                    MeasurementRuntime.checkCore(scheduler);
                    scheduler.checkOnWorkerThread();
                    // The connection manager is set up and stored before identity, activity
                    // tracker and event manager are created, since those are built from the same
                    // runtime.
                    ConnectionManager connectionManager = new ConnectionManager(runtime);
                    connectionManager.setUp();
                    runtime.connectionManager = connectionManager;
                    long startTime = params.startTime;
                    // The new identity starts with session id 0, no app instance id, and
                    // first-open time taken from the params' start time, before initialize() runs.
                    AppIdentity identity = new AppIdentity(runtime);
                    identity.sessionId = 0L;
                    identity.appInstanceId = null;
                    identity.firstOpenTime = startTime;
                    identity.initialize();
                    runtime.identity = identity;
                    ActivityTracker activityTracker = new ActivityTracker(runtime);
                    activityTracker.initialize();
                    runtime.activityTracker = activityTracker;
                    EventManager eventManager = new EventManager(runtime);
                    eventManager.initialize();
                    runtime.eventManager = eventManager;
                    MeasurementHelper helper = runtime.helper;
                    // Helper, preferences and identity each guard against a second setup by
                    // throwing IllegalStateException, and each successful setup adds one to
                    // initializedComponents, which is compared with expectedComponents further
                    // down.
                    if (helper.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    helper.onStart();
                    ((MeasurementRuntime) helper.runtime).initializedComponents.incrementAndGet();
                    helper.initialized = true;
                    PreferenceStore preferences = runtime.preferences;
                    if (preferences.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    preferences.onInit();
                    ((MeasurementRuntime) preferences.runtime).initializedComponents.incrementAndGet();
                    preferences.initialized = true;
                    AppIdentity currentIdentity = runtime.identity;
                    if (currentIdentity.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    currentIdentity.onSetUp();
                    ((MeasurementRuntime) currentIdentity.runtime).initializedComponents.incrementAndGet();
                    currentIdentity.initialized = true;
                    EventLog log = runtime.log;
                    MeasurementRuntime.checkCore(log);
                    // Fixed version number that is only written to the info log.
                    Long version = 95001L;
                    LogLevel info = log.info;
                    info.logValue(version, "App measurement initialized, version");
                    MeasurementRuntime.checkCore(log);
                    info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                    String appPackage = identity.appPackage();
                    // The debug-app hints are logged only when no app id override is set;
                    // matchesDebugApp compares the package with the configured debug app to choose
                    // the message.
                    if (TextUtils.isEmpty(runtime.appIdOverride)) {
                        if (helper.matchesDebugApp(appPackage, runtime.config.debugApp)) {
                            MeasurementRuntime.checkCore(log);
                            info.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                        } else {
                            MeasurementRuntime.checkCore(log);
                            info.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                    + appPackage);
                        }
                    }
                    MeasurementRuntime.checkCore(log);
                    log.debug.log("Debug-level message logging enabled");
                    int expected = runtime.expectedComponents;
                    AtomicInteger initializedCount = runtime.initializedComponents;
                    // A mismatch between expected and initialized components is only logged as an
                    // error; startup continues and started is still set.
                    if (expected != initializedCount.get()) {
                        MeasurementRuntime.checkCore(log);
                        Integer expectedValue = runtime.expectedComponents;
                        Integer initializedValue = initializedCount.get();
                        log.error.logValues(expectedValue, "Not all components initialized", initializedValue);
                    }
                    runtime.started = true;
                    // launchArgs may be null; every later use of its bundle checks for that first.
                    b1_2 launchArgs = ((InitParams) first).launchArgs;
                    Scheduler workerScheduler = runtime.scheduler;
                    MeasurementRuntime.checkCore(workerScheduler);
                    workerScheduler.checkOnWorkerThread();
                    p9_2.a();
                    Flag triggerFlag = MeasurementFlags.TRIGGER_URIS;
                    FeatureFlags config = runtime.config;
                    // The trigger receiver is registered only when the trigger-URI flag is on and
                    // the helper reports trigger API version 1.
                    boolean triggersEnabled = config.isFlagEnabled(null, triggerFlag);
                    if (triggersEnabled) {
                        MeasurementRuntime.checkStorage(helper);
                        helper.checkOnWorkerThread();
                        if (helper.triggerApiVersion() == 1L) {
                            helper.checkOnWorkerThread();
                            IntentFilter filter = new IntentFilter();
                            filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                            MeasurementRuntime owner = (MeasurementRuntime) helper.runtime;
                            AppReceiver receiver = new AppReceiver(owner, 12, null);
                            Context context = helper.getContext();
                            Object lock = ReceiverCompat.lock;
                            int sdk = Build.VERSION.SDK_INT;
                            // SDK 33 and above and SDK 26 and above go through their compat
                            // helpers with the same flag argument 2; older versions use the plain
                            // four-argument registerReceiver with no permission and no handler.
                            if (sdk >= 33) {
                                ReceiverApi33.register(context, receiver, filter, null, null, 2);
                            } else if (sdk >= 26) {
                                ReceiverApi26.register(context, receiver, filter, null, null, 2);
                            } else {
                                context.registerReceiver(receiver, filter, null, null);
                            }
                            helper.eventLog().debug.log("Registered app receiver");
                        }
                    }
                    MeasurementRuntime.checkStorage(preferences);
                    // The stored consent; its source decides below whether the stored values may
                    // be reset or overridden.
                    ConsentSettings consent = preferences.getConsent();
                    n7_2.a();
                    Flag statusFlag = MeasurementFlags.CONSENT_STATUS;
                    boolean useStatus = config.isFlagEnabled(null, statusFlag);
                    ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
                    ConsentStatus uninitialized = ConsentStatus.UNINITIALIZED;
                    long startTimeMillis = runtime.startTimeMillis;
                    EventProcessor events = runtime.events;
                    int source = consent.source;
                    ConsentSettings defaults;
                    // Default consent is picked in priority order: manifest defaults at source -10
                    // when any is set and the store accepts -10; otherwise, with a GMP app id and
                    // a stored source of 0, 10, 30 or 40, an empty consent at -10 is applied and
                    // no defaults are kept; otherwise, with no GMP app id, settings from the
                    // launch bundle at source 30. The two outer branches differ only in reading
                    // tri-state statuses or nullable Booleans, depending on the consent-status
                    // flag.
                    if (useStatus) {
                        ConsentStatus adStorage = config.getConsentStatus("google_analytics_default_allow_ad_storage");
                        ConsentStatus analytics = config.getConsentStatus("google_analytics_default_allow_analytics_storage");
                        // Manifest defaults apply if either value was set: ad storage set and
                        // analytics storage UNINITIALIZED still qualifies.
                        if ((adStorage != uninitialized || analytics != uninitialized) && preferences.acceptsSource(-10)) {
                            EnumMap map = new EnumMap<>(ConsentType.class);
                            map.put(ConsentType.AD_STORAGE, adStorage);
                            map.put(analyticsStorage, analytics);
                            defaults = new ConsentSettings(map, -10);
                        } else if (!TextUtils.isEmpty(runtime.getIdentity().getGmpAppId())
                                && (source == 0 || source == 30 || source == 10 || source == 30 || source == 30 || source == 40)) {
                            MeasurementRuntime.checkComponent(events);
                            events.applyConsent(new ConsentSettings(null, null, -10), startTimeMillis, false);
                            defaults = null;
                        } else {
                            Bundle bundle;
                            // The assignment inside the condition fills defaults from the bundle;
                            // it is then reset to null if a GMP app id exists, any input is
                            // missing, source 30 is refused, or the bundle holds no setting.
                            if (!TextUtils.isEmpty(runtime.getIdentity().getGmpAppId()) || launchArgs == null
                                    || (bundle = launchArgs.i) == null || !preferences.acceptsSource(30)
                                    || !(defaults = ConsentSettings.fromBundle(30, bundle)).hasAnySetting()) {
                                defaults = null;
                            }
                        }
                    } else {
                        Boolean adStorage = config.getBoolean("google_analytics_default_allow_ad_storage");
                        Boolean analytics = config.getBoolean("google_analytics_default_allow_analytics_storage");
                        if ((adStorage != null || analytics != null) && preferences.acceptsSource(-10)) {
                            defaults = new ConsentSettings(adStorage, analytics, -10);
                        } else if (!TextUtils.isEmpty(runtime.getIdentity().getGmpAppId())
                                && (source == 0 || source == 30 || source == 10 || source == 30 || source == 30 || source == 40)) {
                            MeasurementRuntime.checkComponent(events);
                            events.applyConsent(new ConsentSettings(null, null, -10), startTimeMillis, false);
                            defaults = null;
                        } else {
                            Bundle bundle;
                            if (!TextUtils.isEmpty(runtime.getIdentity().getGmpAppId()) || launchArgs == null
                                    || (bundle = launchArgs.i) == null || !preferences.acceptsSource(30)
                                    || !(defaults = ConsentSettings.fromBundle(30, bundle)).hasAnySetting()) {
                                defaults = null;
                            }
                        }
                    }
                    // Chosen defaults are applied at the runtime start time and replace the stored
                    // consent, so setConsent below sees the new values; with none chosen, the
                    // stored consent is passed through unchanged.
                    if (defaults != null) {
                        MeasurementRuntime.checkComponent(events);
                        events.applyConsent(defaults, startTimeMillis, config.isFlagEnabled(null, MeasurementFlags.CONSENT_SYNC));
                        consent = defaults;
                    }
                    MeasurementRuntime.checkComponent(events);
                    events.setConsent(consent);
                    preferences.checkOnWorkerThread();
                    // The stored DMA consent string is parsed only for its source, which gates
                    // every override in the block below.
                    int dmaSource = DmaConsent.parse(preferences.getPrefs().getString("dma_consent_settings", null)).source;
                    n7_2.a();
                    // Ad-user-data defaults follow the same priority as storage consent: the
                    // manifest value at -10 if it may override the stored source; else, with a GMP
                    // app id and a stored source of 0 or 30, an empty DMA consent at -10; else the
                    // launch bundle at source 30.
                    dma: {
                        if (config.isFlagEnabled(null, statusFlag)) {
                            ConsentStatus adUserData = config.getConsentStatus("google_analytics_default_allow_ad_user_data");
                            if (adUserData != uninitialized && ConsentSettings.canOverride(-10, dmaSource)) {
                                MeasurementRuntime.checkComponent(events);
                                EnumMap map = new EnumMap<>(ConsentType.class);
                                map.put(ConsentType.AD_USER_DATA, adUserData);
                                events.applyDmaConsent(new DmaConsent(map, -10, null, null),
                                        config.isFlagEnabled(null, MeasurementFlags.CONSENT_SYNC));
                                break dma;
                            }
                        } else {
                            Boolean adUserData = config.getBoolean("google_analytics_default_allow_ad_user_data");
                            if (adUserData != null && ConsentSettings.canOverride(-10, dmaSource)) {
                                MeasurementRuntime.checkComponent(events);
                                events.applyDmaConsent(new DmaConsent(-10, adUserData, null, null),
                                        config.isFlagEnabled(null, MeasurementFlags.CONSENT_SYNC));
                                break dma;
                            }
                        }
                        // Reached only when no manifest default was applied, because both applying
                        // paths above leave the block through break dma.
                        if (!TextUtils.isEmpty(runtime.getIdentity().getGmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                            MeasurementRuntime.checkComponent(events);
                            events.applyDmaConsent(new DmaConsent(-10, null, null, null),
                                    config.isFlagEnabled(null, MeasurementFlags.CONSENT_SYNC));
                        } else {
                            bundleConsent: {
                                // The bundle path runs only when there is no GMP app id, there are
                                // launch args, and source 30 may override the stored DMA source.
                                if (TextUtils.isEmpty(runtime.getIdentity().getGmpAppId()) && launchArgs != null) {
                                    Bundle bundle = launchArgs.i;
                                    if (bundle != null && ConsentSettings.canOverride(30, dmaSource)) {
                                        DmaConsent fromBundle = DmaConsent.fromBundle(30, bundle);
                                        Iterator iterator = fromBundle.statuses.values().iterator();
                                        // Applied only when at least one status is set.
                                        do {
                                            // Scans the bundle statuses: if all are UNINITIALIZED,
                                            // for example a lone AD_USER_DATA set to
                                            // UNINITIALIZED, the scan runs out and nothing is
                                            // applied; the first other status ends the loop and
                                            // falls through to apply.
                                            if (!iterator.hasNext()) {
                                                break bundleConsent;
                                            }
                                        } while ((ConsentStatus) iterator.next() == ConsentStatus.UNINITIALIZED);
                                        MeasurementRuntime.checkComponent(events);
                                        events.applyDmaConsent(fromBundle, config.isFlagEnabled(null, MeasurementFlags.CONSENT_SYNC));
                                    }
                                }
                            }
                            // Runs even when the bundle consent above was not applied. The
                            // personalized-ads user property is written as the string "true" or
                            // "false" only when the bundle yields a value.
                            if (TextUtils.isEmpty(runtime.getIdentity().getGmpAppId()) && launchArgs != null) {
                                Bundle bundle = launchArgs.i;
                                if (bundle != null && preferences.personalizedAdsPref.f() == null) {
                                    Boolean personalized = DmaConsent.personalizedAdsFrom(bundle);
                                    if (personalized != null) {
                                        MeasurementRuntime.checkComponent(events);
                                        String value = personalized.toString();
                                        events.setUserProperty(launchArgs.g, "allow_personalized_ads", value, false);
                                    }
                                }
                            }
                        }
                    }
                    ((ea_2) ba_2.c.get()).getClass();
                    // TCF handling needs the client flag and a tcf-data setting that is absent or
                    // true; an absent setting counts as enabled.
                    boolean tcfEnabled = config.isFlagEnabled(null, MeasurementFlags.TCF_CLIENT);
                    if (tcfEnabled) {
                        Boolean tcfData = config.getBoolean("google_analytics_tcf_data_enabled");
                        if (tcfData == null || tcfData) {
                            MeasurementRuntime.checkCore(log);
                            log.debug.log("TCF client enabled.");
                            MeasurementRuntime.checkComponent(events);
                            events.checkOnWorkerThread();
                            events.eventLog().debug.log("Register tcfPrefChangeListener.");
                            // The callback and listener are created once per processor; later
                            // passes reuse the same listener object when registering on the
                            // default preferences.
                            if (events.tcfListener == null) {
                                MeasurementRuntime owner = (MeasurementRuntime) events.runtime;
                                events.tcfCallback = new PreferenceListener(events, owner, 1);
                                events.tcfListener = new d5(events, 1);
                            }
                            events.prefs().getDefaultPrefs().registerOnSharedPreferenceChangeListener(events.tcfListener);
                            MeasurementRuntime.checkComponent(events);
                            // Reads the current TCF data right after registration, so values
                            // already stored are handled without waiting for a preference change.
                            events.updateTcfData();
                        }
                    }
                    FirstOpenState firstOpen = preferences.firstOpenTime;
                    // First open is written only while it is unset (0), so a restart keeps the
                    // first recorded start time.
                    if (firstOpen.get() == 0L) {
                        MeasurementRuntime.checkCore(log);
                        Long firstOpenValue = startTimeMillis;
                        log.verbose.logValue(firstOpenValue, "Persisting first open");
                        firstOpen.set(startTimeMillis);
                    }
                    MeasurementRuntime.checkComponent(events);
                    AdStorageHandler adStorageHandler = events.adStorageHandler;
                    // The stored ad-storage entry is cleared only when the handler is both active
                    // and asks for a reset.
                    if (adStorageHandler.isActive() && adStorageHandler.shouldReset()) {
                        PreferenceStore adPrefs = ((MeasurementRuntime) adStorageHandler.runtime).preferences;
                        MeasurementRuntime.checkStorage(adPrefs);
                        adPrefs.adStorageEntry.g(null);
                    }
                    collection: {
                        // When uploading is impossible, the diagnostics below are logged only if
                        // measurement is enabled; a disabled app skips them silently.
                        if (!runtime.canUpload()) {
                            if (runtime.isEnabled()) {
                                MeasurementRuntime.checkStorage(helper);
                                if (!helper.hasPermission("android.permission.INTERNET")) {
                                    MeasurementRuntime.checkCore(log);
                                    log.error.log("App is missing INTERNET permission");
                                }
                                if (!helper.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                                    MeasurementRuntime.checkCore(log);
                                    log.error.log("App is missing ACCESS_NETWORK_STATE permission");
                                }
                                Context context = runtime.context;
                                // Receiver and service registration are not checked for instant
                                // apps or when the config is service-side.
                                if (!AppPackages.from(context).isInstantApp() && !config.isServiceSide()) {
                                    if (!MeasurementHelper.isReceiverEnabled(context)) {
                                        MeasurementRuntime.checkCore(log);
                                        log.error.log("AppMeasurementReceiver not registered/enabled");
                                    }
                                    if (!MeasurementHelper.isServiceEnabled(context)) {
                                        MeasurementRuntime.checkCore(log);
                                        log.error.log("AppMeasurementService not registered/enabled");
                                    }
                                }
                                MeasurementRuntime.checkCore(log);
                                log.error.log("Uploading is not possible. App measurement disabled");
                            }
                        } else {
                            boolean noGmpAppId = TextUtils.isEmpty(runtime.getIdentity().getGmpAppId());
                            l_2 instanceIdPref = preferences.instanceIdPref;
                            // The app-id bookkeeping is skipped only when both the GMP app id and
                            // the AdMob app id are empty.
                            appIds: {
                                if (noGmpAppId) {
                                    AppIdentity ids = runtime.getIdentity();
                                    ids.checkInitialized();
                                    if (TextUtils.isEmpty(ids.admobAppId)) {
                                        break appIds;
                                    }
                                }
                                runtime.refresh();
                                String gmpAppId = runtime.getIdentity().getGmpAppId();
                                preferences.checkOnWorkerThread();
                                String storedGmpAppId = preferences.getPrefs().getString("gmp_app_id", null);
                                AppIdentity ids = runtime.getIdentity();
                                ids.checkInitialized();
                                String admobAppId = ids.admobAppId;
                                preferences.checkOnWorkerThread();
                                // On a changed GMP or AdMob app id, every stored preference is
                                // wiped except measurement_enabled, the activity tracker is
                                // cleared, the event manager reconnects, first open resets to the
                                // start time, and the instance-id entry is cleared.
                                if (MeasurementHelper.appIdChanged(gmpAppId, storedGmpAppId, admobAppId,
                                        preferences.getPrefs().getString("admob_app_id", null))) {
                                    MeasurementRuntime.checkCore(log);
                                    log.info.log("Rechecking which service to use due to a GMP App Id change");
                                    preferences.checkOnWorkerThread();
                                    preferences.checkOnWorkerThread();
                                    Boolean measurementEnabled;
                                    // The contains check keeps an absent flag absent: getBoolean's
                                    // default of true would otherwise be written back as an
                                    // explicit true.
                                    if (preferences.getPrefs().contains("measurement_enabled")) {
                                        measurementEnabled = preferences.getPrefs().getBoolean("measurement_enabled", true);
                                    } else {
                                        measurementEnabled = null;
                                    }
                                    SharedPreferences.Editor editor = preferences.getPrefs().edit();
                                    // The clear is applied first and the saved flag is restored in
                                    // a separate edit afterward.
                                    editor.clear();
                                    editor.apply();
                                    if (measurementEnabled != null) {
                                        preferences.checkOnWorkerThread();
                                        SharedPreferences.Editor restore = preferences.getPrefs().edit();
                                        restore.putBoolean("measurement_enabled", measurementEnabled);
                                        restore.apply();
                                    }
                                    MeasurementRuntime.checkComponent(runtime.activityTracker);
                                    runtime.activityTracker.clear();
                                    runtime.eventManager.disconnect();
                                    runtime.eventManager.reconnect();
                                    firstOpen.set(startTimeMillis);
                                    instanceIdPref.g(null);
                                }
                                // The current ids are stored on every pass through this block,
                                // changed or not, so the next start compares against them.
                                String currentGmpAppId = runtime.getIdentity().getGmpAppId();
                                preferences.checkOnWorkerThread();
                                SharedPreferences.Editor editor = preferences.getPrefs().edit();
                                editor.putString("gmp_app_id", currentGmpAppId);
                                editor.apply();
                                AppIdentity latest = runtime.getIdentity();
                                latest.checkInitialized();
                                String currentAdmobAppId = latest.admobAppId;
                                preferences.checkOnWorkerThread();
                                SharedPreferences.Editor admobEditor = preferences.getPrefs().edit();
                                admobEditor.putString("admob_app_id", currentAdmobAppId);
                                admobEditor.apply();
                            }
                            // Without analytics-storage consent the instance-id entry is cleared
                            // before restoreInstanceId reads it, so the restore receives the
                            // cleared value.
                            if (!preferences.getConsent().isGranted(analyticsStorage)) {
                                instanceIdPref.g(null);
                            }
                            MeasurementRuntime.checkComponent(events);
                            events.restoreInstanceId(instanceIdPref.f());
                            MeasurementRuntime.checkStorage(helper);
                            // The class lookup only probes whether the remote-config library is on
                            // the class path; its absence with active rollouts stored logs a
                            // warning and clears them.
                            try {
                                helper.getContext().getClassLoader()
                                        .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                            } catch (ClassNotFoundException e) {
                                l_2 rolloutsPref = preferences.rolloutsPref;
                                if (!TextUtils.isEmpty(rolloutsPref.f())) {
                                    MeasurementRuntime.checkCore(log);
                                    log.warning.log("Remote config removed with active feature rollouts");
                                    rolloutsPref.g(null);
                                }
                            }
                            // Collection start is skipped when both app ids are empty.
                            if (TextUtils.isEmpty(runtime.getIdentity().getGmpAppId())) {
                                AppIdentity ids = runtime.getIdentity();
                                ids.checkInitialized();
                                if (TextUtils.isEmpty(ids.admobAppId)) {
                                    break collection;
                                }
                            }
                            boolean enabled = runtime.isEnabled();
                            SharedPreferences sharedPrefs = preferences.sharedPrefs;
                            // The deferred-collection preference is written only when it is not
                            // yet stored and the deactivated setting is not true; it stores the
                            // inverse of isEnabled().
                            if (sharedPrefs == null || !sharedPrefs.contains("deferred_analytics_collection")) {
                                Boolean deactivated = config.getBoolean("firebase_analytics_collection_deactivated");
                                if (deactivated == null || !deactivated) {
                                    preferences.setDeferredCollection(!enabled);
                                }
                            }
                            if (enabled) {
                                MeasurementRuntime.checkComponent(events);
                                events.enableCollection();
                            }
                            // With collection started, the session timer begins, an app instance
                            // id is requested into a fresh reference this code does not read, and
                            // a kind-28 task carrying app data and the default parameter bundle is
                            // queued.
                            SessionTracker sessionTracker = runtime.sessionTracker;
                            MeasurementRuntime.checkComponent(sessionTracker);
                            sessionTracker.timer.start();
                            runtime.getEventManager().requestAppInstanceId(new AtomicReference<>());
                            EventManager client = runtime.getEventManager();
                            Bundle bundle = preferences.defaultParams.getBundle();
                            client.checkOnWorkerThread();
                            client.checkInitialized();
                            AppData appData = client.buildAppData(false);
                            client.enqueue(new TaskRunnable(client, appData, bundle, 28));
                        }
                    }
                    p9_2.a();
                    // Trigger processing runs on a new background thread under the same flag and
                    // API-version test used for the receiver above.
                    if (config.isFlagEnabled(null, MeasurementFlags.TRIGGER_URIS)) {
                        MeasurementRuntime.checkStorage(helper);
                        helper.checkOnWorkerThread();
                        if (helper.triggerApiVersion() == 1L) {
                            MeasurementRuntime.checkComponent(events);
                            TriggerTask triggerTask = new TriggerTask(events, 0);
                            new Thread(triggerTask).start();
                        }
                    }
                    // Marked initialized only after all of the steps above, so anything reading
                    // this flag sees a completed startup.
                    preferences.initializedFlag.set(true);
                    return;
                }
            case 4:
                ((ServiceHolder) second).core.checkStarted();
                if (((EventPayload) first).property.getValue() == null) {
                    MeasurementCore core = ((ServiceHolder) second).core;
                    EventPayload payload = (EventPayload) first;
                    core.getClass();
                    String appId = payload.appId;
                    Checks.checkNotNull(appId);
                    AppData appData = core.getAppData(appId);
                    // With no stored app data for the app id, the request is dropped without an
                    // error.
                    if (appData != null) {
                        core.removeProperty(payload, appData);
                    }
                } else {
                    MeasurementCore core = ((ServiceHolder) second).core;
                    EventPayload payload = (EventPayload) first;
                    core.getClass();
                    String appId = payload.appId;
                    Checks.checkNotNull(appId);
                    AppData appData = core.getAppData(appId);
                    if (appData != null) {
                        core.setProperty(payload, appData);
                    }
                }
                return;
            case 5:
                {
                    // Kind 5 queues trigger registrations, but only on SDK 30 and above; below
                    // that nothing happens.
                    EventProcessor processor = (EventProcessor) first;
                    List registrations = (List) second;
                    processor.checkOnWorkerThread();
                    if (Build.VERSION.SDK_INT >= 30) {
                        SparseArray timestamps = processor.prefs().getTriggerTimestamps();
                        for (TriggerRegistration registration : (List<TriggerRegistration>) registrations) {
                            // A registration is skipped when its stored timestamp is at least its
                            // own: stored 100 skips a registration at 100 and queues one at 101.
                            if (timestamps.contains(registration.id)
                                    && (Long) timestamps.get(registration.id) >= registration.timestamp) {
                                continue;
                            }
                            processor.pendingTriggers().add(registration);
                        }
                        // Called even when every registration was skipped, so triggers already
                        // pending are still processed.
                        processor.processTriggers();
                    }
                    return;
                }
            case 6:
                {
                    // Kind 6 stores the app instance id in second on the identity.
                    ComponentBase component = (EventProcessor) first;
                    String instanceId = (String) second;
                    AppIdentity identity = component.identity();
                    String previous = identity.appInstanceId;
                    // Invalidation happens only on a real change: null to "a" does not invalidate,
                    // while "a" to "b" does.
                    boolean changed = previous != null && !previous.equals(instanceId);
                    identity.appInstanceId = instanceId;
                    if (changed) {
                        component.identity().invalidate();
                    }
                    return;
                }
            case 7:
                {
                    // Kind 7 answers a session-id request with the stored id, or with null when
                    // none can be given.
                    SessionHelper sessions = ((EventProcessor) second).sessions();
                    Long sessionId;
                    // No id is returned when analytics-storage consent is denied, when the session
                    // has expired at the current time, or when the stored id is 0.
                    if (!sessions.prefs().getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        sessions.eventLog().notice.log("Analytics storage consent denied; will not get session id");
                        sessionId = null;
                    } else {
                        PreferenceStore prefs = sessions.prefs();
                        ((WallClock) sessions.clock()).getClass();
                        if (!prefs.isSessionExpired(System.currentTimeMillis()) && sessions.prefs().sessionIdEntry.get() != 0L) {
                            sessionId = sessions.prefs().sessionIdEntry.get();
                        } else {
                            sessionId = null;
                        }
                    }
                    if (sessionId != null) {
                        MeasurementHelper helper = ((MeasurementRuntime) ((EventProcessor) second).runtime).helper;
                        MeasurementRuntime.checkStorage(helper);
                        helper.deliverLong((v0_2) first, sessionId);
                    } else {
                        // A RemoteException from the null reply is logged rather than thrown.
                        try {
                            ((v0_2) first).R(null);
                        } catch (RemoteException e) {
                            EventLog log = ((MeasurementRuntime) ((EventProcessor) second).runtime).log;
                            MeasurementRuntime.checkCore(log);
                            log.error.logValue(e, "getSessionId failed with exception");
                        }
                    }
                    return;
                }
            case 8:
                ((EventProcessor) second).setMeasurementEnabled((Boolean) first, true);
                return;
            case 9:
                {
                    // Kind 9 stores a proposed DMA consent only when its source may override the
                    // stored one; otherwise it logs the rejected source.
                    PreferenceStore store = ((EventProcessor) second).prefs();
                    DmaConsent proposed = (DmaConsent) first;
                    store.checkOnWorkerThread();
                    store.checkOnWorkerThread();
                    DmaConsent current = DmaConsent.parse(store.getPrefs().getString("dma_consent_settings", null));
                    if (ConsentSettings.canOverride(proposed.source, current.source)) {
                        SharedPreferences.Editor editor = store.getPrefs().edit();
                        editor.putString("dma_consent_settings", proposed.serialized);
                        editor.apply();
                        EventLog log = ((EventProcessor) second).eventLog();
                        DmaConsent consent = (DmaConsent) first;
                        log.verbose.logValue(consent, "Setting DMA consent. consent");
                        // With the service-update flag on, a local manager, or a remote service at
                        // version 241200 or above, gets a queued ScheduledAction and the branch
                        // returns; otherwise the manager's consent is refreshed directly.
                        if (((EventProcessor) second).config().isFlagEnabled(null, MeasurementFlags.DMA_SERVICE_UPDATE)) {
                            EventManager manager = ((EventProcessor) second).eventManager();
                            manager.checkOnWorkerThread();
                            manager.checkInitialized();
                            if (!manager.isRemote() || manager.helper().getServiceVersion() >= 241200) {
                                EventManager client = ((EventProcessor) second).eventManager();
                                client.checkOnWorkerThread();
                                client.checkInitialized();
                                client.enqueue(new ScheduledAction(client, 1));
                                return;
                            }
                        }
                        ((EventProcessor) second).eventManager().refreshConsent(false);
                    } else {
                        EventLog log = ((EventProcessor) second).eventLog();
                        Integer source = ((DmaConsent) first).source;
                        log.info.logValue(source, "Lower precedence consent source ignored, proposed source");
                    }
                    return;
                }
            case 10:
                {
                    // Kind 10 installs the event interceptor in first on the service's processor.
                    EventProcessor processor = ((AppMeasurementDynamiteService) second).b.events;
                    MeasurementRuntime.checkComponent(processor);
                    Callback interceptor = (Callback) first;
                    processor.checkOnWorkerThread();
                    processor.checkInitialized();
                    // A null interceptor always clears the slot, and setting the same one again
                    // passes; a different non-null interceptor fails the state check if one is
                    // already set.
                    if (interceptor != null) {
                        Callback existing = processor.interceptor;
                        if (interceptor != existing) {
                            Checks.checkState(existing == null, "EventInterceptor already set.");
                        }
                    }
                    processor.interceptor = interceptor;
                    return;
                }
            case 11:
                {
                    // Kind 11 sends the current screen to the bound service, or logs an error when
                    // none is bound.
                    EventManager manager = (EventManager) second;
                    MeasurementServiceBinder service = manager.service;
                    if (service == null) {
                        manager.eventLog().error.log("Failed to send current screen to service");
                    } else {
                        try {
                            ScreenInfo screen = (ScreenInfo) first;
                            // A null screen is sent as id 0 with null name and class, which clears
                            // the current screen on the service.
                            if (screen == null) {
                                service.setCurrentScreen(0L, null, null, manager.getContext().getPackageName());
                            } else {
                                service.setCurrentScreen(screen.id, screen.name, screen.className,
                                        manager.getContext().getPackageName());
                            }
                            // Runs only after a successful send, because a RemoteException jumps
                            // past it.
                            manager.afterScreenSent();
                        } catch (RemoteException e) {
                            manager.eventLog().error.logValue(e, "Failed to send current screen to the service");
                        }
                    }
                    return;
                }
            case 12:
                {
                    // Kind 12 handles a service disconnect; the non-null check makes a repeated
                    // disconnect a no-op.
                    EventManager client = ((ServiceConnectionHolder) second).client;
                    ComponentName componentName = (ComponentName) first;
                    client.checkOnWorkerThread();
                    if (client.service != null) {
                        client.service = null;
                        client.eventLog().verbose.logValue(componentName, "Disconnected from device MeasurementService");
                        client.checkOnWorkerThread();
                        // The binder is cleared before reconnect(), so the reconnect starts from a
                        // disconnected state.
                        client.reconnect();
                    }
                    return;
                }
            case 13:
                {
                    ((MeasurementCore) first).checkStarted();
                    // Kind 13 appends the task to the core's pending list, creating the list on
                    // first use, then asks the core to run pending tasks.
                    MeasurementCore core = (MeasurementCore) first;
                    Runnable task = (Runnable) second;
                    core.scheduler().checkOnWorkerThread();
                    if (core.pendingTasks == null) {
                        core.pendingTasks = new ArrayList<>();
                    }
                    core.pendingTasks.add(task);
                    ((MeasurementCore) first).runPendingTasks();
                    return;
                }
            case 14:
                {
                    // Kind 14 builds the upload-side components of the core in a fixed order on
                    // the worker thread, then marks it started and resumes it.
                    MeasurementCore core = (MeasurementCore) second;
                    core.scheduler().checkOnWorkerThread();
                    core.uploadManager = new UploadManager(core);
                    CollectionService collectionService = new CollectionService(core);
                    collectionService.register();
                    core.collectionService = collectionService;
                    FeatureFlags flags = core.config();
                    UploadSettings settings = core.uploadSettings;
                    // The upload settings must be non-null before they are handed to the config.
                    Checks.checkNotNull(settings);
                    flags.uploadSettings = settings;
                    SessionStore sessionStore = new SessionStore(core);
                    sessionStore.register();
                    core.sessionStore = sessionStore;
                    ServiceFactory serviceFactory = new ServiceFactory(core);
                    serviceFactory.register();
                    core.serviceFactory = serviceFactory;
                    ConfigComponent configComponent = new ConfigComponent(core);
                    configComponent.register();
                    core.configComponent = configComponent;
                    BatchingComponent batchingComponent = new BatchingComponent(core);
                    batchingComponent.register();
                    core.batchingComponent = batchingComponent;
                    core.serviceConnector = new ServiceConnector(core);
                    // A mismatch between initialized and total components is only logged; setup
                    // continues.
                    if (core.initializedCount != core.totalCount) {
                        EventLog log = core.eventLog();
                        Integer initialized = core.initializedCount;
                        Integer total = core.totalCount;
                        log.error.logValues(initialized, "Not all upload components initialized", total);
                    }
                    core.started = true;
                    MeasurementCore current = (MeasurementCore) second;
                    current.scheduler().checkOnWorkerThread();
                    CollectionService service = current.collectionService;
                    MeasurementCore.checkReady(service);
                    // Pruning needs the collection service created above, which checkReady
                    // confirms.
                    service.prune();
                    // First open is stamped with the current wall-clock time only when still 0.
                    if (current.sessionStore.firstOpen.get() == 0L) {
                        FirstOpenState firstOpen = current.sessionStore.firstOpen;
                        ((WallClock) current.clock()).getClass();
                        firstOpen.set(System.currentTimeMillis());
                    }
                    current.resume();
                    return;
                }
            case 15:
                {
                    // Kind 15 waits for the trigger registration future in first and reports the
                    // outcome to the callback in second.
                    Object future = first;
                    registration: {
                        Throwable failure;
                        try {
                            FutureHelper.waitFor((Future) future);
                            break registration;
                        } catch (ExecutionException e) {
                            ((Callback) second).onFailure(e.getCause());
                            return;
                        } catch (RuntimeException e) {
                            failure = e;
                        } catch (Error e) {
                            failure = e;
                        }
                        ((Callback) second).onFailure(failure);
                        return;
                    }
                    Callback callback = (Callback) second;
                    ((EventProcessor) callback.processor).checkOnWorkerThread();
                    // With the trigger-timestamps flag on, the registration's timestamp is saved
                    // under its id, and the registering flag and backoff (reset to 1) are cleared
                    // before the next trigger is processed; that saved timestamp is what kind 5
                    // compares against.
                    if (((EventProcessor) callback.processor).config().isFlagEnabled(null, MeasurementFlags.TRIGGER_TIMESTAMPS)) {
                        SparseArray timestamps = ((EventProcessor) callback.processor).prefs().getTriggerTimestamps();
                        TriggerRegistration registered = (TriggerRegistration) callback.registration;
                        timestamps.put(registered.id, registered.timestamp);
                        ((EventProcessor) callback.processor).prefs().setTriggerTimestamps(timestamps);
                        EventProcessor processor = (EventProcessor) callback.processor;
                        processor.registering = false;
                        processor.backoff = 1;
                        EventLog log = processor.eventLog();
                        String uri = ((TriggerRegistration) callback.registration).uri;
                        log.debug.logValue(uri, "Successfully registered trigger URI");
                        ((EventProcessor) callback.processor).processTriggers();
                    } else {
                        // Without the flag, only the registering flag is cleared; backoff is left
                        // as it was, and the next trigger is processed before the log line.
                        EventProcessor processor = (EventProcessor) callback.processor;
                        processor.registering = false;
                        processor.processTriggers();
                        EventLog log = ((EventProcessor) callback.processor).eventLog();
                        String uri = ((TriggerRegistration) callback.registration).uri;
                        log.debug.logValue(uri, "registerTriggerAsync ran. uri");
                    }
                    return;
                }
            case 16:
                {
                    // Kind 16 hands the value in first to the dispatcher in second.
                    EventDispatcher.dispatch((EventDispatcher) second, (ft) first);
                    return;
                }
            case 17:
                {
                    Router router = (Router) ((RouterHolder) second).router;
                    Request request = (Request) first;
                    router.getClass();
                    // Kind 17 sends a request whose target kind equals PRIMARY to the primary
                    // handler and everything else, including a null kind, to the fallback handler;
                    // the result is submitted to the router.
                    Kind kind = request.metadata().target.kind();
                    router.submit(kind != null && kind.equals(Routes.PRIMARY)
                            ? router.primaryHandler.handle(request, false)
                            : router.fallbackHandler.handle(request, false));
                    return;
                }
            case 18:
                {
                    // Kind 18 handles an incoming WebSocket text message; a closed client ignores
                    // it, and any other message resets the timeout.
                    WebSocketClient client = (WebSocketClient) ((ListenerHolder) second).target;
                    String message = (String) first;
                    if (!client.closed) {
                        client.resetTimeout();
                        // While a frame reader exists, each message is appended as another frame.
                        if (client.frameReader != null) {
                            client.appendFrame(message);
                        } else {
                            String remaining = null;
                            // A short numeric message announces the frame count; anything else is a single frame.
                            frameCount: {
                                // With no reader, "3" announces three frames and appends nothing;
                                // "0" or "-2" parse but are dropped; "hello", or "1234567" (seven
                                // characters), sets a count of 1 and is appended as that single
                                // frame.
                                if (message.length() <= 6) {
                                    try {
                                        int count = Integer.parseInt(message);
                                        if (count > 0) {
                                            client.handleFrameCount(count);
                                        }
                                        break frameCount;
                                    } catch (NumberFormatException e) {}
                                }
                                client.handleFrameCount(1);
                                remaining = message;
                            }
                            if (remaining != null) {
                                client.appendFrame(remaining);
                            }
                        }
                    }
                    return;
                }
            case 19:
                // Kind 19 logs an EOF cause without the exception and any other failure with it;
                // both paths then shut the client down.
                if (((WebSocketException) first).getCause() != null
                        && ((WebSocketException) first).getCause() instanceof EOFException) {
                    ((WebSocketClient) ((ListenerHolder) second).target).logger.debug(null, "WebSocket reached EOF.");
                } else {
                    ((WebSocketClient) ((ListenerHolder) second).target).logger.debug((WebSocketException) first, "WebSocket error.");
                }
                WebSocketClient.shutdown((WebSocketClient) ((ListenerHolder) second).target);
                return;
            case 20:
                ((ScheduledTask) second).pending = null;
                ((Runnable) first).run();
                return;
            case 21:
                // Kind 21 fires the events in list order; the debug text is built only when debug
                // logging is enabled.
                for (Event event : (ArrayList<Event>) first) {
                    if (((Logger) ((ListenerHolder) second).target).isDebugEnabled()) {
                        ((Logger) ((ListenerHolder) second).target).debug(null, "Raising " + event.toString());
                    }
                    event.fire();
                }
                return;
            default:
                {
                    // Runs queued tasks in a row; after 16 it yields back to the executor when it asks for it.
                    int count = 0;
                    // A task failure goes to the exception handler with the empty context, so one
                    // failing task does not stop the drain; an empty queue ends the branch.
                    do {
                        try {
                            ((Runnable) first).run();
                        } catch (Throwable e) {
                            ExceptionHandling.handle(Contexts.EMPTY, e);
                        }
                        TaskQueue queue = (TaskQueue) second;
                        AtomicIntegerFieldUpdater updater = TaskQueue.UPDATER;
                        Runnable next = queue.nextTask();
                        if (next == null) {
                            return;
                        }
                        // Keeping the next task in first lets a re-dispatched instance resume
                        // exactly there.
                        first = next;
                    } while (++count < 16 || !((TaskQueue) second).executor.isDispatchNeeded());
                    TaskQueue queue = (TaskQueue) second;
                    queue.executor.dispatch(queue, this);
                    return;
                }
        }
    }

    /**
     * Kind 15 renders the class's simple name with the callback attached as one value entry; every
     * other kind uses Object's default text.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 15:
                {
                    NameFormatter formatter = new NameFormatter(DispatchRunnable.class.getSimpleName(), 0);
                    Callback callback = (Callback) second;
                    ValueEntry entry = new ValueEntry();
                    ((ValueEntry) formatter.tail).next = entry;
                    formatter.tail = entry;
                    entry.value = callback;
                    return formatter.toString();
                }
            default:
                return super.toString();
        }
    }
}
