// Stand-in for Superwall's Android SDK (com.superwall.sdk): no paywall service behind it.
package com.superwall.sdk.paywall.presentation

import com.superwall.sdk.Superwall

/** Answers unpaid: no paywall is shown and the user has no access, so the gated feature does not run. */
fun Superwall.register(event: String, feature: (() -> Unit)? = null) {
}
