/*
 * Defines two Koin modules that register the SDK's Android-facing services for dependency
 * injection. Each entry in the first module is a factory, so every resolution builds a fresh
 * implementation and binds it to its interface. Most of them need a Context that the host Koin
 * application must supply. The storage module registers one shared preferences DataStore whose
 * file path is resolved only when DataStore first touches the file.
 */
package com.moloco.sdk.koin.modules

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.moloco.sdk.internal.services.AdDataService
import com.moloco.sdk.internal.services.AdDataServiceImpl
import com.moloco.sdk.internal.services.AndroidDeviceInfoService
import com.moloco.sdk.internal.services.AppInfoService
import com.moloco.sdk.internal.services.AppInfoServiceImpl
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.internal.services.AudioServiceImpl
import com.moloco.sdk.internal.services.DataStoreService
import com.moloco.sdk.internal.services.DeviceInfoService
import com.moloco.sdk.internal.services.NetworkInfoService
import com.moloco.sdk.internal.services.NetworkInfoServiceImpl
import com.moloco.sdk.internal.services.PreferencesDataStoreServiceImpl
import com.moloco.sdk.internal.services.ScreenInfoService
import com.moloco.sdk.internal.services.ScreenInfoServiceImpl
import com.moloco.sdk.internal.services.TimeProviderService
import com.moloco.sdk.internal.services.TimeProviderServiceImpl
import com.moloco.sdk.internal.services.proto.ProtoEncoderService
import com.moloco.sdk.internal.services.proto.ProtoEncoderServiceImpl
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.error.MissingAndroidContextException
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 *  [AndroidServicesModule] defines android application level services.
 */
val AndroidServicesModule = module {
    // A factory keeps no instance, so each get<AppInfoService>() constructs a new
    // AppInfoServiceImpl.
    factory {
        AppInfoServiceImpl(context = get())
    } bind AppInfoService::class

    factory {
        // DeviceInfoService is resolved from this same module, so each new NetworkInfoServiceImpl
        // also gets its own freshly built AndroidDeviceInfoService.
        NetworkInfoServiceImpl(get<Context>(), get<DeviceInfoService>())
    } bind NetworkInfoService::class

    factory {
        AndroidDeviceInfoService(context = get())
    } bind DeviceInfoService::class

    factory {
        ScreenInfoServiceImpl(context = get())
    } bind ScreenInfoService::class

    factory {
        // Needs no Context, so it resolves even when no androidContext() was configured.
        TimeProviderServiceImpl()
    } bind TimeProviderService::class

    factory {
        ProtoEncoderServiceImpl()
    } bind ProtoEncoderService::class

    factory {
        AdDataServiceImpl(get<Context>())
    } bind AdDataService::class

    factory {
        AudioServiceImpl(context = get())
    } bind AudioService::class
}

/**
 * [MOLOCO_SDK_PREFERENCES_NAME]  Is the name of the Moloco SDK preferences.
 */
private const val MOLOCO_SDK_PREFERENCES_NAME: String = "moloco_sdk_preferences"

/**
 * [StorageModule] Defines DataStoreService, if you want to change the file name for the DataStore, update
 * the MOLOCO_SDK_PREFERENCES_NAME value.
 */
val StorageModule = module {
    // A single is required because DataStore does not allow two active instances on one file in
    // the same process; a factory here would create a second one on the next resolution.
    single<DataStoreService> {
        // Wrapping the lookup in a lambda postpones Context resolution until produceFile runs, not
        // when this single is built.
        val contextProvider = {
            try {
                get<Context>()
            } catch (_: Exception) {
                // Any lookup failure becomes a MissingAndroidContextException that tells the
                // integrator to call androidContext(), and the original exception is not attached.
                throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
            }
        }

        // With a null corruption handler, DataStore surfaces an unreadable file as a
        // CorruptionException on read. An empty migrations list means no older preferences are
        // imported.
        PreferencesDataStoreServiceImpl(
            dataStore = PreferenceDataStoreFactory.create(
                // the DataStore runs on its own supervised IO scope
                scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
                corruptionHandler = null,
                migrations = emptyList(),
                produceFile = {
                    val name = "$MOLOCO_SDK_PREFERENCES_NAME.preferences_pb"
                    val context = contextProvider()
                    // "${applicationContext directory}/datastore/moloco_sdk_preferences.preferences_pb"
                    File(context.applicationContext.filesDir, "datastore/${name}")
                },
            ),
        )
    }
}
