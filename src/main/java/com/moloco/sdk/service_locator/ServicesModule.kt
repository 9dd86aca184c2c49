/*
 * Stores the app context in StorageModule when constructed and hands out SDK services. Ad renderer
 * adapters and renderers are created on each call. The init tracking service and init reporter are
 * read from values held in StorageModule submodules. The module must be constructed before
 * createAdRenderer is called, which throws if no context is stored.
 */
package com.moloco.sdk.service_locator

import android.annotation.SuppressLint
import android.content.Context
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.services.InitTrackingService
import com.moloco.sdk.internal.services.init.InitEvents
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRendererAdapter
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AndroidAdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.DefaultAdRendererAdapter

/**
 * This file is responsible for injecting public features that are used by the SDK
 */
internal class ServicesModule(private val context: Context) {

    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: ServicesModule? = null
    }

    /**
     * Constructing the module again logs an error but still overwrites the stored context.
     */
    init {
        if (StorageModule.appContext != null) {
            MolocoLogger.error("ServicesModule", "Already initialized!")
        }
        // Stores the application context rather than the passed one, so no shorter-lived context
        // is kept.
        StorageModule.appContext = context.applicationContext
    }

    fun createAdRendererAdapter(): AdRendererAdapter = DefaultAdRendererAdapter()
    fun getInitTrackingApi(): InitTrackingService = StorageModule.AnalyticsModule.foregroundTracker.value

    fun getInitReporter(): InitEvents = StorageModule.InitModule.initTrackingApi.value
    /**
     * Throws if StorageModule.appContext is still null.
     */
    fun createAdRenderer(): AdRenderer = AndroidAdRenderer(
        StorageModule.appContext
            ?: throw UninitializedPropertyAccessException("lateinit property context has not been initialized")
    )
}
