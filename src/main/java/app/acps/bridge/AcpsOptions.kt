package app.acps.bridge

import app.acps.IaaManager

class AcpsOptions internal constructor(firstRun: Boolean, silent: Boolean, resultListener: IaaManager.Callback?) {
    val firstRun: Boolean
    val silent: Boolean
    val resultListener: IaaManager.Callback?

    init {
        this.firstRun = firstRun
        this.silent = silent
        this.resultListener = resultListener
    }
}
