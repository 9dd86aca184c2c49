/*
 * Contract for a suspending call that yields the host app's AppInfo, typed as nullable.
 */
package com.moloco.sdk.internal.services

internal interface AppInfoService {
    suspend operator fun invoke(): AppInfo?
}
