/*
 * Binds the two custom user event service interfaces to their implementations in a Koin module, so
 * injecting either interface yields these classes. The module must be loaded into a Koin
 * application before either interface can be resolved.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.events.CustomUserEventBuilderServiceImpl
import com.moloco.sdk.internal.services.events.CustomUserEventConfigServiceImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventConfigService
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * factoryOf and singleOf resolve any constructor parameters of these implementations from the same
 * Koin container with get().
 */
val MolocoXenossModule: Module =
    module {
        // Register CustomUserEventBuilderServiceImpl implementing CustomUserEventBuilderService as a factory
        factoryOf(::CustomUserEventBuilderServiceImpl) { bind<CustomUserEventBuilderService>() }
        // Register CustomUserEventConfigServiceImpl implementing CustomUserEventConfigService as a single instance
        singleOf(::CustomUserEventConfigServiceImpl) { bind<CustomUserEventConfigService>() }
    }
