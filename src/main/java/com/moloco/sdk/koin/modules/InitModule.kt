/*
 * Declares a Koin module that wires the SDK's initialization components as singletons: an ad
 * factory, an init tracking API, an init API and an init service. Each definition is built lazily,
 * the first time it is requested, and then shared.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.AdFactory
import com.moloco.sdk.internal.AdFactoryImpl
import com.moloco.sdk.internal.applicationPackageName
import com.moloco.sdk.internal.services.init.InitApi
import com.moloco.sdk.internal.services.init.InitApiImpl
import com.moloco.sdk.internal.services.init.InitService
import com.moloco.sdk.internal.services.init.InitServiceImpl
import com.moloco.sdk.internal.services.init.InitTrackingApi
import com.moloco.sdk.internal.services.init.InitTrackingApiImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.core.HttpClient
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import v.a.a.a.b

val InitModule: Module = module {
    // The constructor reference resolves each parameter from the graph, and bind also exposes the
    // instance under the AdFactory interface.
    singleOf(::AdFactoryImpl) { bind<AdFactory>() }
    // The URL is passed as a template with the region placeholder still unfilled.
    single<InitTrackingApi> {
        InitTrackingApiImpl(
            "https://noti-{{region}}.ads.example/sdk/init",
            applicationPackageName(),
            b.a.value
        )
    }

    // Each get() must find its service in a loaded module, or Koin throws when this is first
    // resolved. The timeout of 5000 ms is five seconds.
    single<InitApi> {
        InitApiImpl(
            deviceInfoService = get(),
            appInfoService = get(),
            userTrackerService = get(),
            molocoSdkVersion = "1.7.0",
            baseUrl = "https://sdkapi.dsp-api.example/sdkapiserver/v1",
            initTimeoutInMs = 5000,
            HttpClient(),
        )
    }
    // Exposed as InitService, and its constructor parameters are resolved from the graph.
    singleOf(::InitServiceImpl) { bind<InitService>() }
}
