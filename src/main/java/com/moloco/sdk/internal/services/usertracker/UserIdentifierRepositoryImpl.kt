/*
 * Keeps the user identifier in the data store under one fixed key, so get, persist and clear all
 * read or change the same entry.
 */
package com.moloco.sdk.internal.services.usertracker

import com.moloco.sdk.internal.services.DataStoreService

internal class UserIdentifierRepositoryImpl(
    private val dataStoreService: DataStoreService
) : UserIdentifierRepository {

    private companion object {
        /**
         * Changing this key leaves identifiers already persisted under the old key unreachable.
         */
        private const val PREFERENCES_DATASTORE_USER_IDENTIFIER_KEY = "com.moloco.sdk.mref"
    }

    override suspend fun get(): String? = dataStoreService.getString(
        PREFERENCES_DATASTORE_USER_IDENTIFIER_KEY
    ) // null is expected and allowed

    override suspend fun persist(userID: String) {
        dataStoreService.set(PREFERENCES_DATASTORE_USER_IDENTIFIER_KEY, userID)
    }

    override suspend fun clear() {
        dataStoreService.removeString(PREFERENCES_DATASTORE_USER_IDENTIFIER_KEY)
    }
}
