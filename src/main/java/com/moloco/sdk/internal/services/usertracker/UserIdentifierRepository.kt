/*
 * Declares suspending read, write and removal of one stored user identifier.
 */
package com.moloco.sdk.internal.services.usertracker

internal interface UserIdentifierRepository {

    suspend fun get(): String?

    suspend fun persist(userID: String)

    suspend fun clear()
}
