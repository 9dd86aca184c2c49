package app.events2

/**
 * Lifecycle events keyed by app ID; Idle carries no data.
 */
sealed class AppEvent {

    class Started(val appId : String) : AppEvent()

    class Stopped(val appId : String) : AppEvent()

    object Idle : AppEvent()
}
