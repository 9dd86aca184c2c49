/*
 * Stores, reads and deletes typed settings under string names in the Preferences DataStore passed
 * to the constructor. Each getter builds a key of its own type from the name, maps the data flow
 * to that key's value and takes the first emission, so it returns the current stored value, or
 * null when nothing is stored. Removals and set both go through edit, which applies each change as
 * one transaction. set chooses the key type from the runtime type of the value and only logs a
 * warning for types it does not handle.
 */
package com.moloco.sdk.internal.services

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.moloco.sdk.internal.MolocoLogger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class PreferencesDataStoreServiceImpl(
    private val dataStore: DataStore<Preferences>,
) : DataStoreService {

    // Writes a single typed value under the given preferences key.
    private suspend fun <T> typeSet(key: Preferences.Key<T>, value: T) {
        // edit suspends until the updated preferences have been written, so a read made after this
        // call returns sees the new value.
        dataStore.edit {
            it[key] = value
        }
    }

    override suspend fun getBoolean(key: String): Boolean? {
        val dataStoreKey = booleanPreferencesKey(key)
        // first() stops collecting after the first emission, so the call returns the current
        // snapshot instead of watching later changes.
        return dataStore.data.map {
            it[dataStoreKey]
        }.first()
    }

    override suspend fun getDouble(key: String): Double? {
        val dataStoreKey = doublePreferencesKey(key)
        return dataStore.data.map {
            it[dataStoreKey]
        }.first()
    }

    override suspend fun getFloat(key: String): Float? {
        val dataStoreKey = floatPreferencesKey(key)
        return dataStore.data.map {
            it[dataStoreKey]
        }.first()
    }

    override suspend fun getInt(key: String): Int? {
        val dataStoreKey = intPreferencesKey(key)
        return dataStore.data.map {
            it[dataStoreKey]
        }.first()
    }

    override suspend fun getLong(key: String): Long? {
        val dataStoreKey = longPreferencesKey(key)
        return dataStore.data.map {
            it[dataStoreKey]
        }.first()
    }

    override suspend fun getString(key: String): String? {
        val dataStoreKey = stringPreferencesKey(key)
        return dataStore.data.map {
            it[dataStoreKey]
        }.first()
    }

    override suspend fun removeBoolean(key: String) {
        val dataStoreKey = booleanPreferencesKey(key)
        // Removing a name that holds no value leaves the preferences unchanged and does not throw.
        dataStore.edit {
            it.remove(dataStoreKey)
        }
    }

    override suspend fun removeDouble(key: String) {
        val dataStoreKey = doublePreferencesKey(key)
        dataStore.edit {
            it.remove(dataStoreKey)
        }
    }

    override suspend fun removeFloat(key: String) {
        val dataStoreKey = floatPreferencesKey(key)
        dataStore.edit {
            it.remove(dataStoreKey)
        }
    }

    override suspend fun removeInt(key: String) {
        val dataStoreKey = intPreferencesKey(key)
        dataStore.edit {
            it.remove(dataStoreKey)
        }
    }

    override suspend fun removeLong(key: String) {
        val dataStoreKey = longPreferencesKey(key)
        dataStore.edit {
            it.remove(dataStoreKey)
        }
    }

    override suspend fun removeString(key: String) {
        val dataStoreKey = stringPreferencesKey(key)
        dataStore.edit {
            it.remove(dataStoreKey)
        }
    }

    override suspend fun <T> set(key: String, value: T) {
        // The runtime type picks the key type: set("ratio", 0.5) stores a Double and set("ratio",
        // 0.5f) stores a Float. A null value matches none of the is checks and goes to else.
        when (value) {
            is Int -> {
                typeSet(key = intPreferencesKey(key), value = value)
            }

            is String -> {
                typeSet(key = stringPreferencesKey(key), value = value)
            }

            is Float -> {
                typeSet(key = floatPreferencesKey(key), value = value)
            }

            is Double -> {
                typeSet(key = doublePreferencesKey(key), value = value)
            }

            is Long -> {
                typeSet(key = longPreferencesKey(key), value = value)
            }

            is Boolean -> {
                typeSet(key = booleanPreferencesKey(key), value = value)
            }

            else -> {
                // Unhandled types such as Short or Byte are logged and not stored, and no
                // exception is thrown, so the caller gets no sign that the write was skipped.
                MolocoLogger.warn("ContentValues", "Unexpected value type: $value for key: $key")
            }
        }
    }
}
