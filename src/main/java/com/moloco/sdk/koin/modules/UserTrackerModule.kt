/*
 * Registers the user-tracking classes with Koin so each can be injected through its interface,
 * with constructor arguments resolved from the container.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.usertracker.UUIDUserIdentifierGenerator
import com.moloco.sdk.internal.services.usertracker.UserIdentifierRepository
import com.moloco.sdk.internal.services.usertracker.UserIdentifierRepositoryImpl
import com.moloco.sdk.internal.services.usertracker.UserTrackerIdentifierGenerator
import com.moloco.sdk.internal.services.usertracker.UserTrackerService
import com.moloco.sdk.internal.services.usertracker.UserTrackerServiceImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

// UserTracker
internal val UserTrackerModule = module {
    // A single repository instance is shared by every component that asks for it.
    singleOf(::UserIdentifierRepositoryImpl) {
        bind<UserIdentifierRepository>()
    }
    // A factory builds a new generator on every lookup.
    factoryOf(::UUIDUserIdentifierGenerator) {
        bind<UserTrackerIdentifierGenerator>()
    }
    // The service is created once and shared.
    singleOf(::UserTrackerServiceImpl) {
        bind<UserTrackerService>()
    }
}
