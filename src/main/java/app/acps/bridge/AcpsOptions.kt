/*
 * Immutable bundle of the first-run flag, the silent flag and an optional result callback, which
 * ConfigLoader hands to the config request.
 */
package app.acps.bridge

import app.iaa.IaaManager

class AcpsOptions internal constructor(firstRun: Boolean, silent: Boolean, resultListener: IaaManager.Callback?) {
    @JvmField
    val firstRun: Boolean
    @JvmField
    val silent: Boolean
    @JvmField
    val resultListener: IaaManager.Callback?

    init {
        this.firstRun = firstRun
        this.silent = silent
        this.resultListener = resultListener
    }
}
