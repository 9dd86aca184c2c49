/*
 * Declares factory bindings for analytics, so each lookup builds new objects. AnalyticsService
 * gets its own PersistentHttpRequest plus the event builder and config services, which another
 * loaded module must provide. The lifecycle tracker pairs the process lifecycle with a fresh
 * background-then-foreground listener.
 */
package com.moloco.sdk.koin.modules

import androidx.lifecycle.ProcessLifecycleOwner

import com.moloco.sdk.internal.services.AnalyticsApplicationLifecycleTracker
import com.moloco.sdk.internal.services.AnalyticsApplicationLifecycleTrackerImpl
import com.moloco.sdk.internal.services.SingleObserverBackgroundThenForegroundAnalyticsListener
import com.moloco.sdk.internal.services.analytics.AnalyticsService
import com.moloco.sdk.internal.services.analytics.AnalyticsServiceImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventConfigService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val AnalyticsModule =
    module {
        factory<AnalyticsService> {
            AnalyticsServiceImpl(
                PersistentHttpRequest(),
                get<CustomUserEventBuilderService>(),
                get<CustomUserEventConfigService>(),
            )
        }

        // Koin resolves each constructor parameter from the container.
        factoryOf(::SingleObserverBackgroundThenForegroundAnalyticsListener)

        // Each resolution also reads the process lifecycle again.
        factory<AnalyticsApplicationLifecycleTracker> {
            AnalyticsApplicationLifecycleTrackerImpl(
                ProcessLifecycleOwner.get().lifecycle,
                get<SingleObserverBackgroundThenForegroundAnalyticsListener>(),
            )
        }
    }
