// Stand-in for Superwall's Android SDK (com.superwall.sdk): no paywall service behind it; see register.
package com.superwall.sdk

class Superwall private constructor() {
    companion object {
        @JvmStatic
        val instance = Superwall()
    }
}
