/*
 * Declares a suspending key-value store with a nullable getter and a removal method for each
 * primitive type and String, plus one generic setter.
 */
package com.moloco.sdk.internal.services

internal interface DataStoreService {
    suspend fun getDouble(key: String): Double?

    suspend fun getFloat(key: String): Float?

    suspend fun getLong(key: String): Long?

    suspend fun getInt(key: String): Int?

    suspend fun getBoolean(key: String): Boolean?

    suspend fun getString(key: String): String?

    suspend fun removeDouble(key: String)

    suspend fun removeFloat(key: String)

    suspend fun removeLong(key: String)

    suspend fun removeInt(key: String)

    suspend fun removeBoolean(key: String)

    suspend fun removeString(key: String)

    /**
     * Generic over T, so each implementation decides which value types it accepts.
     */
    suspend fun <T> set(key: String, value: T)
}
