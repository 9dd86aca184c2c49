/*
 * Keeps the application context passed to init and, on first read of koin, builds a standalone
 * Koin application with that context, the SDK modules and its eager instances. init must run
 * before koin is first read.
 */
package com.moloco.sdk.koin.components

import android.app.Application
import android.content.Context

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.koin.modules.AnalyticsModule
import com.moloco.sdk.koin.modules.androidServicesModule
import com.moloco.sdk.koin.modules.initModule
import com.moloco.sdk.koin.modules.molocoXenossModule
import com.moloco.sdk.koin.modules.storageModule
import com.moloco.sdk.koin.modules.userTrackerModule

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.dsl.module

/**
 * Holds the application context and lazily builds the SDK's own Koin instance.
 */
internal object MolocoSDKKoinContext {
    /**
     * Read only inside the lazy builder, so a value set after koin is built has no effect.
     */
    private var appContext: Context? = null

    /**
     * Kotlin lazy caches only a successful result, so if this throws before init, a later read
     * retries the build.
     */
    val koin: Koin by lazy {
        val appContext =
            appContext ?: throw UninitializedPropertyAccessException(
                "lateinit property appContext has not been initialized",
            )

        val app = KoinApplication.init()
        if (app.koin.logger.isAt(Level.INFO)) {
            app.koin.logger.info("[init] declare Android Context")
        }
        app.koin.loadModules(
            listOf(
                module {
                    // Binding as Application when possible lets dependents that request
                    // Application resolve; otherwise only Context is available.
                    if (appContext is Application) {
                        single<Application> { appContext }
                    } else {
                        single<Context> { appContext }
                    }
                },
            ),
        )
        app.modules(androidServicesModule)
        app.modules(storageModule)
        app.modules(userTrackerModule)
        app.modules(molocoXenossModule)
        app.modules(initModule)
        app.modules(AnalyticsModule)
        // Builds, at this point, the singles that the loaded modules mark for eager creation.
        app.createEagerInstances()

        app.koin
    }

    /**
     * A repeat call logs an error but still replaces the stored context.
     */
    fun init(context: Context) {
        if (appContext != null) {
            MolocoLogger.error("MolocoSDKKoinContext", "Already initialized!")
        }
        appContext = context.applicationContext
    }
}
