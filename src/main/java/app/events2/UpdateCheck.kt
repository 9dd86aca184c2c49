package app.events2

/**
 * The update the config asks for, keyed by the app ID of its store page; None carries no data.
 */
sealed class UpdateCheck {

    class Forced(@JvmField val appId : String) : UpdateCheck()

    class Optional(@JvmField val appId : String) : UpdateCheck()

    object None : UpdateCheck()
}
