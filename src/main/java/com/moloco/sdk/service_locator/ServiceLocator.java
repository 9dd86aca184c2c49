/*
 * Wires the SDK's services together through static Lazy holders grouped into nested modules, each
 * filled by a singleton zero-argument factory whose invoke builds the service when the holder is
 * first read. Factories resolve their own dependencies by reading other modules' holders, so one
 * request can pull a long chain: foregroundTracker needs analyticsListener, which needs
 * analyticsService, which builds an events service from Core, Tracker, Events and Storage holders,
 * and the event tracker in turn needs the data store. Several factories read the static appContext
 * and fail with an uninitialized-property exception while it is null, so it must be assigned
 * before the first such resolution.
 */
package com.moloco.sdk.service_locator;

import android.annotation.SuppressLint;
import android.content.Context;

import com.moloco.sdk.CommonFunctions;
import com.moloco.sdk.internal.InitResult;
import com.moloco.sdk.internal.services.ConnectionMonitor;
import com.moloco.sdk.internal.services.DataStoreMrefProvider;
import com.moloco.sdk.internal.services.DeviceInfoService;
import com.moloco.sdk.internal.services.DeviceInfoServiceImpl;
import com.moloco.sdk.internal.services.EventRecorder;
import com.moloco.sdk.internal.services.EventRecorderImpl;
import com.moloco.sdk.internal.services.ForegroundTracker;
import com.moloco.sdk.internal.services.usertracker.MrefProvider;
import com.moloco.sdk.internal.services.PermissionChecker;
import com.moloco.sdk.internal.services.PermissionCheckerImpl;
import com.moloco.sdk.internal.services.PreferenceStore;
import com.moloco.sdk.internal.services.PreferenceStoreImpl;
import com.moloco.sdk.internal.services.SdkConfigService;
import com.moloco.sdk.internal.services.SdkConfigServiceImpl;
import com.moloco.sdk.internal.services.SingleObserverBackgroundThenForegroundAnalyticsListener;
import com.moloco.sdk.internal.services.TimeProvider;
import com.moloco.sdk.internal.services.UserTrackerService;
import com.moloco.sdk.internal.services.UserTrackerServiceImpl;
import com.moloco.sdk.internal.services.analytics.AnalyticsService;
import com.moloco.sdk.internal.services.analytics.AnalyticsServiceImpl;
import com.moloco.sdk.internal.services.events.EventsServiceImpl;
import com.moloco.sdk.internal.services.events.UserEventConfigStore;
import com.moloco.sdk.internal.services.init.InitResponseHandler;
import com.moloco.sdk.internal.services.init.InitTrackingApi;
import com.moloco.sdk.internal.services.init.SdkInitializer;
import com.moloco.sdk.internal.services.init.SdkInitializerImpl;
import com.moloco.sdk.internal.services.proto.Base64ProtoEncoder;
import com.moloco.sdk.internal.services.proto.ProtoEncoder;
import com.moloco.sdk.internal.services.usertracker.DataStoreMrefStore;
import com.moloco.sdk.internal.services.usertracker.MrefStore;
import com.moloco.sdk.internal.services.usertracker.UserEventTracker;
import com.moloco.sdk.internal.services.usertracker.UserEventTrackerImpl;
import com.moloco.sdk.internal.services.usertracker.UserTrackerHelper;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.HttpClientProvider;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventConfigStore;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventsService;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentRequestSender;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportModule;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportProvider;

import java.util.List;

import n.Lazy;
import n.e0.b.Function0;
import n.e0.c.Intrinsics;
import n.e0.c.Lambda;
import n.y.EmptyList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The `ServiceLocator` class serves as a central hub for managing dependencies within the SDK.
 * It provides a single point of access to various services and components, implementing the Service Locator design pattern.
 *
 * Services are created lazily on first access.
 */
@SuppressLint("StaticFieldLeak")
public final class ServiceLocator {

    /**
     * Must be set before any context-dependent service is resolved.
     */
    public static Context appContext;

    /**
     * Holds the user tracker; its factory needs both appContext and the shared SdkConfigService
     * from CoreServiceModule.
     */
    public static final class TrackerModule {

        /**
         * The one UserTrackerService handed out here; createEventsService reads this same holder.
         */
        @NotNull
        public static final Lazy userTracker = CommonFunctions.lazy(UserTrackerFactory.instance);

        /**
         * The single static instance is what the Lazy holds, so the construction code in invoke
         * runs on resolution rather than when the module class loads.
         */
        public static final class UserTrackerFactory extends Lambda implements Function0 {

            public static final UserTrackerFactory instance = new UserTrackerFactory();

            public UserTrackerFactory() {
                // The 0 given to the base matches invoke taking no arguments, as Function0
                // requires; every factory below passes 0 for the same reason.
                super(0);
            }

            @Override
            public final Object invoke() {
                // Read inside invoke, not at class load, so appContext only has to be set before
                // the first read of this holder, not before TrackerModule is loaded.
                Context context = appContext;
                if (context == null) {
                    // A null appContext ends resolution here with an uninitialized-property
                    // exception naming context, and no tracker is built.
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                // Goes through getSdkConfig so the tracker gets the same config instance that
                // createEventsService and the init service receive.
                SdkConfigService sdkConfig = CoreServiceModule.getSdkConfig();
                return new UserTrackerServiceImpl(context, sdkConfig);
            }
        }
    }


    /**
     * Event side of the graph: a mref store over the data-store provider, a user event tracker
     * sharing that store, an event config store, and a method that assembles an events service.
     */
    public static final class EventsModule {

        /**
         * Declared before userEventTracker, though static order does not matter here because each
         * factory reads other holders only inside invoke.
         */
        @NotNull
        public static final Lazy mrefStore = CommonFunctions.lazy(UserActivityTrackerFactory.instance);

        public static final class UserActivityTrackerFactory extends Lambda implements Function0 {

            public static final UserActivityTrackerFactory instance = new UserActivityTrackerFactory();

            public UserActivityTrackerFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Resolving this store also resolves DataStoreModule.dataStore, which builds the
                // preferences-backed provider the store wraps.
                return new DataStoreMrefStore((MrefProvider) DataStoreModule.dataStore.getValue());
            }
        }

        /**
         * Read by both createEventsService and InitServiceFactory, so event handling and
         * initialization work with one tracker.
         */
        @NotNull
        public static final Lazy userEventTracker = CommonFunctions.lazy(UserEventTrackerFactory.instance);

        public static final class UserEventTrackerFactory extends Lambda implements Function0 {

            public static final UserEventTrackerFactory instance = new UserEventTrackerFactory();

            public UserEventTrackerFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // A new helper for each tracker built; unlike the store it is not kept in any
                // holder.
                UserTrackerHelper userTrackerHelper = new UserTrackerHelper();
                // Passes the shared mrefStore value rather than a new store, so this
                // tracker works against the same data-store-backed store as every other holder of
                // that value.
                return new UserEventTrackerImpl(userTrackerHelper, (MrefStore) EventsModule.mrefStore.getValue());
            }
        }

        /**
         * Has no dependencies and needs no appContext; getEventConfigStore exposes it so the
         * events service and the analytics service receive one instance.
         */
        @NotNull
        public static final Lazy userEventConfigStore = CommonFunctions.lazy(EventQueueFactory.instance);

        public static final class EventQueueFactory extends Lambda implements Function0 {
            public static final EventQueueFactory instance = new EventQueueFactory();

            public EventQueueFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new UserEventConfigStore();
            }
        }

        @NotNull
        public static final EventConfigStore getEventConfigStore() {
            return (EventConfigStore) userEventConfigStore.getValue();
        }

        /**
         * Unlike the holders, this builds a new EventsServiceImpl on every call, although each
         * argument comes from a shared holder, so two results share the same underlying services.
         * AnalyticsServiceFactory calls it while building the analytics service.
         */
        @NotNull
        public static final EventsService createEventsService() {
            // Resolving these eight arguments may run their factories: the user tracker and the
            // core services need appContext, and userEventTracker pulls in the data store.
            DeviceInfoService deviceInfo = (DeviceInfoService) CoreServiceModule.deviceInfo.getValue();
            UserTrackerService userTracker = (UserTrackerService) TrackerModule.userTracker.getValue();
            SdkConfigService sdkConfig = CoreServiceModule.getSdkConfig();
            PermissionChecker permissionChecker = (PermissionChecker) CoreServiceModule.permissionChecker.getValue();
            UserEventTracker userEventTracker = (UserEventTracker) EventsModule.userEventTracker.getValue();
            PreferenceStore preferenceStore = (PreferenceStore) StorageModule.preferenceStore.getValue();
            ProtoEncoder protoEncoder = (ProtoEncoder) StorageModule.protoSerializer.getValue();
            EventConfigStore eventConfigStore = getEventConfigStore();
            return new EventsServiceImpl(deviceInfo, userTracker, sdkConfig, permissionChecker, userEventTracker, preferenceStore, protoEncoder, eventConfigStore);
        }
    }


    /**
     * Context-backed services; all five of its factories read appContext and fail the same way
     * while it is null.
     */
    public static final class CoreServiceModule {
        @NotNull
        public static final Lazy deviceInfo = CommonFunctions.lazy(DeviceInfoFactory.instance);

        public static final class DeviceInfoFactory extends Lambda implements Function0 {

            public static final DeviceInfoFactory instance = new DeviceInfoFactory();

            public DeviceInfoFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Context context = appContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                return new DeviceInfoServiceImpl(context);
            }
        }

        /**
         * Read through getSdkConfig by UserTrackerFactory, createEventsService and
         * InitServiceFactory.
         */
        @NotNull
        public static final Lazy sdkConfig = CommonFunctions.lazy(SdkConfigFactory.instance);

        public static final class SdkConfigFactory extends Lambda implements Function0 {

            public static final SdkConfigFactory instance = new SdkConfigFactory();

            public SdkConfigFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Context context = appContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                return new SdkConfigServiceImpl(context);
            }
        }

        @NotNull
        public static final Lazy connectionMonitor = CommonFunctions.lazy(ConnectionMonitorFactory.instance);

        public static final class ConnectionMonitorFactory extends Lambda implements Function0 {

            public static final ConnectionMonitorFactory instance = new ConnectionMonitorFactory();

            public ConnectionMonitorFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Context context = appContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                return new ConnectionMonitor(context);
            }
        }

        @NotNull
        public static final Lazy permissionChecker = CommonFunctions.lazy(PermissionCheckerFactory.instance);

        public static final class PermissionCheckerFactory extends Lambda implements Function0 {

            public static final PermissionCheckerFactory instance = new PermissionCheckerFactory();

            public PermissionCheckerFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Context context = appContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                return new PermissionCheckerImpl(context);
            }
        }

        @NotNull
        public static final Lazy timeProvider = CommonFunctions.lazy(TimeProviderFactory.instance);

        public static final class TimeProviderFactory extends Lambda implements Function0 {

            public static final TimeProviderFactory instance = new TimeProviderFactory();

            public TimeProviderFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Context context = appContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                return new TimeProvider(context);
            }
        }

        /**
         * Casts the holder's value, which SdkConfigFactory builds as an SdkConfigServiceImpl, so
         * callers need not cast themselves.
         */
        @NotNull
        public static final SdkConfigService getSdkConfig() {
            return (SdkConfigService) sdkConfig.getValue();
        }
    }


    /**
     * Init flow: a tracking API sent through the persistent request sender, an initializer, a
     * handler wrapping that initializer, and a slot for a cached result.
     */
    public static final class InitModule {

        /**
         * Resolving this holder also resolves PersistentTransportModule.requestSender.
         */
        @NotNull
        public static final Lazy initTrackingApi = CommonFunctions.lazy(PackageInitInfoFactory.instance);

        public static final class PackageInitInfoFactory extends Lambda implements Function0 {

            public static final PackageInitInfoFactory instance = new PackageInitInfoFactory();

            public PackageInitInfoFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Takes the package name from CommonFunctions.applicationContext rather than
                // appContext; the check on the next line throws if that name comes back null.
                String packageName = CommonFunctions.applicationContext(null, 1).getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName, "ApplicationContext().packageName");
                // The URL keeps its {{region}} placeholder here; InitTrackingApi receives it as
                // written, along with the package name and the shared request sender.
                return new InitTrackingApi("https://noti-{{region}}.ads.example/sdk/init", packageName, (PersistentRequestSender) PersistentTransportModule.requestSender.getValue());
            }
        }

        @NotNull
        public static final Lazy initService = CommonFunctions.lazy(InitServiceFactory.instance);

        public static final class InitServiceFactory extends Lambda implements Function0 {

            public static final InitServiceFactory instance = new InitServiceFactory();

            public InitServiceFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                SdkConfigService sdkConfig = CoreServiceModule.getSdkConfig();
                DeviceInfoService deviceInfo = (DeviceInfoService) CoreServiceModule.deviceInfo.getValue();
                // Also reads userEventTracker, so building the initializer resolves the mref store
                // and the data store behind it; the HTTP client comes from HttpClientProvider.
                return new SdkInitializerImpl(sdkConfig, deviceInfo, (UserEventTracker) EventsModule.userEventTracker.getValue(), "3.0.0", "https://sdkapi.dsp-api.example/v2/init", 5000L, HttpClientProvider.getHttpClient());
            }
        }

        @NotNull
        public static final Lazy initResponseHandler = CommonFunctions.lazy(InitResponseHandlerFactory.instance);

        public static final class InitResponseHandlerFactory extends Lambda implements Function0 {

            public static final InitResponseHandlerFactory instance = new InitResponseHandlerFactory();

            public InitResponseHandlerFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Wraps the shared initializer, so resolving the handler also resolves initService
                // and everything it depends on.
                return new InitResponseHandler((SdkInitializer) InitModule.initService.getValue());
            }
        }

        /**
         * Volatile so a result written on one thread is seen by readers on other threads without
         * locking; it starts null.
         */
        @Nullable
        public static volatile InitResult cachedInitResult = null;

    }


    /**
     * Storage and encoding helpers; of its three factories only preferenceStore needs appContext.
     */
    public static final class StorageModule {

        @NotNull
        public static final Lazy eventRecorder = CommonFunctions.lazy(EventRecorderFactory.instance);

        public static final class EventRecorderFactory extends Lambda implements Function0 {

            public static final EventRecorderFactory instance = new EventRecorderFactory();

            public EventRecorderFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new EventRecorderImpl();
            }
        }

        @NotNull
        public static final Lazy protoSerializer = CommonFunctions.lazy(ProtoSerializerFactory.instance);

        public static final class ProtoSerializerFactory extends Lambda implements Function0 {

            public static final ProtoSerializerFactory instance = new ProtoSerializerFactory();

            public ProtoSerializerFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The events service receives this as its ProtoEncoder through the protoSerializer
                // holder.
                return new Base64ProtoEncoder();
            }
        }

        @NotNull
        public static final Lazy preferenceStore = CommonFunctions.lazy(PreferenceStoreFactory.instance);

        public static final class PreferenceStoreFactory extends Lambda implements Function0 {

            public static final PreferenceStoreFactory instance = new PreferenceStoreFactory();

            public PreferenceStoreFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Context context = appContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                return new PreferenceStoreImpl(context);
            }
        }
    }


    /**
     * Single holder for the preferences-backed provider that EventsModule.mrefStore wraps.
     */
    public static final class DataStoreModule {
        @NotNull
        public static final Lazy dataStore = CommonFunctions.lazy(DataStoreFactory.instance);

        public static final class DataStoreFactory extends Lambda implements Function0 {

            public static final DataStoreFactory instance = new DataStoreFactory();

            public DataStoreFactory() {
                super(0);
            }

            // Builds the preferences data store by hand: no migrations, IO dispatcher with a supervisor job.
            @Override
            public final Object invoke() {
                // The name passed here is ignored by the producer, which fixes the file name
                // itself; the producer reads appContext only when it is invoked, not while this
                // factory runs.
                PreferencesFileProducer produceFile = new PreferencesFileProducer("moloco_sdk_preferences");
                // The empty migration list becomes the one init task built below.
                EmptyList migrations = EmptyList.INSTANCE;
                // The supervisor job keeps a failed child coroutine from cancelling the scope's
                // other work.
                o.a.i0 scope = CommonFunctions.coroutineScope(o.a.v0.d.plus(CommonFunctions.supervisorJob(null, 1)));
                h.p.b.e.f_2 serializer = h.p.b.e.f_2.a_4;
                // The producer is wrapped before it is passed, with the serializer, init tasks,
                // corruption handler and scope, to the store constructor.
                h.p.b.e.c preferencesFile = new h.p.b.e.c(produceFile);
                h.p.a.s.a corruptionHandler = new h.p.a.s.a<>();
                List initTasks = CommonFunctions.listOf(new h.p.a.d(migrations, null));
                h.p.a.n_2 store = new h.p.a.n_2<>(preferencesFile, serializer, initTasks, corruptionHandler, scope);
                h.p.b.e.b preferencesStore = new h.p.b.e.b(store);
                // Callers get a DataStoreMrefProvider; EventsModule.mrefStore casts it to
                // MrefProvider.
                return new DataStoreMrefProvider(preferencesStore);
            }
        }
    }

    /**
     * Analytics chain: foregroundTracker needs analyticsListener, which needs analyticsService, so
     * resolving the tracker resolves the Events, Core, Tracker and Storage holders as well.
     */
    public static final class AnalyticsModule {
        @NotNull
        public static final Lazy analyticsService = CommonFunctions.lazy(AnalyticsServiceFactory.instance);

        public static final class AnalyticsServiceFactory extends Lambda implements Function0 {

            public static final AnalyticsServiceFactory instance = new AnalyticsServiceFactory();

            public AnalyticsServiceFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // createEventsService runs when this holder is resolved, and the analytics service
                // keeps the events service it returns; the config store passed alongside is the
                // same instance that events service received.
                return new AnalyticsServiceImpl(PersistentTransportProvider.getTransport(), EventsModule.createEventsService(), EventsModule.getEventConfigStore());
            }
        }

        @NotNull
        public static final Lazy foregroundTracker = CommonFunctions.lazy(ForegroundTrackerFactory.instance);

        public static final class ForegroundTrackerFactory extends Lambda implements Function0 {

            public static final ForegroundTrackerFactory instance = new ForegroundTrackerFactory();

            public ForegroundTrackerFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                h.x.o_2 lifecycle = h.x.x.c.i;
                // Reads analyticsListener, declared further down; this works because the holder is
                // read only when invoke runs, after AnalyticsModule's static fields are set.
                return new ForegroundTracker(lifecycle, (SingleObserverBackgroundThenForegroundAnalyticsListener) AnalyticsModule.analyticsListener.getValue());
            }
        }

        @NotNull
        public static final Lazy analyticsListener = CommonFunctions.lazy(AnalyticsListenerFactory.instance);

        public static final class AnalyticsListenerFactory extends Lambda implements Function0 {

            public static final AnalyticsListenerFactory instance = new AnalyticsListenerFactory();

            public AnalyticsListenerFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                AnalyticsService service = (AnalyticsService) AnalyticsModule.analyticsService.getValue();
                // Pairs the shared analytics service with the shared event recorder from
                // StorageModule, so resolving the listener also resolves the whole analytics
                // chain.
                return new SingleObserverBackgroundThenForegroundAnalyticsListener(service, (EventRecorder) StorageModule.eventRecorder.getValue());
            }
        }

    }

}
