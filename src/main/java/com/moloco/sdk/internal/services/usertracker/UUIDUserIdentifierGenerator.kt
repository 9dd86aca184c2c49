/*
 * Generates user tracking identifiers as random UUID strings, one per call.
 */
package com.moloco.sdk.internal.services.usertracker

import java.util.UUID

internal class UUIDUserIdentifierGenerator : UserTrackerIdentifierGenerator {
    override fun generate() = UUID.randomUUID().toString()
}
