/*
 * Declares suspending retrieval of a possibly null user identifier and its clearing.
 */
package com.moloco.sdk.internal.services.usertracker

internal interface UserTrackerService {

    suspend fun getIdentifier() : String?
    suspend fun clear()
}
