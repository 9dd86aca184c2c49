package app.events2

/**
 * The update the config asks for, keyed by the app ID of its store page: Started is a forced update, Stopped an
 * optional one; Idle (no update) carries no data.
 */
sealed class AppEvent {

    class Started(@JvmField val appId : String) : AppEvent()

    class Stopped(@JvmField val appId : String) : AppEvent()

    object Idle : AppEvent()
}
