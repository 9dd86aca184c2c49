package app.events2

/**
 * Lifecycle events keyed by app ID; Idle carries no data.
 */
sealed class AppEvent {

    class Started(@JvmField val appId : String) : AppEvent()

    class Stopped(@JvmField val appId : String) : AppEvent()

    object Idle : AppEvent()
}
