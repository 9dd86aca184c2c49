/*
 * Sets up the SDK's dependency-injection entry point: constructing this class initializes the
 * SDK's own Koin context and then shares that Koin with the XenossKit context, after which
 * services are resolved from it on demand. The companion holds one shared instance that callers
 * assign once and read afterwards.
 */
package com.moloco.sdk.koin.components

import android.content.Context
import com.moloco.sdk.Init
import com.moloco.sdk.internal.AdFactory
import com.moloco.sdk.internal.services.AnalyticsApplicationLifecycleTracker
import com.moloco.sdk.internal.services.AppInfoService
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.internal.services.DeviceInfoService
import com.moloco.sdk.internal.services.init.InitService
import com.moloco.sdk.internal.services.init.InitTrackingApi
import com.moloco.sdk.internal.services.usertracker.UserTrackerService
import com.moloco.sdk.xenoss.sdkdevkit.android.core.koin.XenossKoinContext
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventConfigService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

internal class MolocoSDKComponent(context: Context) : KoinComponent {
    internal companion object {
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException, so
         * callers can check isSDKComponentInitialized first.
         */
        lateinit var component: MolocoSDKComponent
        val isSDKComponentInitialized: Boolean get() = ::component.isInitialized
    }

    /**
     * Order matters: getKoin() reads MolocoSDKKoinContext.koin, so the Moloco context must exist
     * before it is handed to XenossKit.
     */
    init {
        // Initialize Moloco SDK koin context
        MolocoSDKKoinContext.init(context)
        // Initialize XenossKit koin context
        XenossKoinContext.init(getKoin())
    }

    /**
     * Overriding this makes every inject() in the class resolve from the SDK's own Koin instead of
     * the global one.
     */
    override fun getKoin(): Koin = MolocoSDKKoinContext.koin

    /**
     * Builds a new instance on each call instead of taking one from Koin.
     */
    fun persistentHttpRequest(): PersistentHttpRequest = PersistentHttpRequest()

    /**
     * Each inject() delegate is lazy, so these services are resolved on first access, not at
     * construction.
     */
    val appInfoService: AppInfoService by inject()
    val deviceInfoService: DeviceInfoService by inject()
    val audioService: AudioService by inject()
    val userTrackerService: UserTrackerService by inject()
    val initTrackingApi: InitTrackingApi by inject()
    val initService: InitService by inject()

    val userEventConfigService: CustomUserEventConfigService by inject()
    val customUserEventBuilderService: CustomUserEventBuilderService by inject()
    val appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker by inject()

    fun adFactory(
        initResponse: Init.SDKInitResponse
    ): AdFactory {
        // Passes initResponse as a Koin parameter, and reading the delegate on the next line
        // resolves it within this call.
        val _adFactory: AdFactory by inject { parametersOf(initResponse) }
        return _adFactory
    }
}
