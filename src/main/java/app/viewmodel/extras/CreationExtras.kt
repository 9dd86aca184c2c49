package app.viewmodel.extras

/**
 * A map of extras passed to a view model factory when it creates a view model.
 */
public abstract class CreationExtras internal constructor() {

    /**
     * Internal so that MutableCreationExtras can copy another instance's entries. EmptyExtras
     * never writes to it.
     */
    internal val extras: MutableMap<ExtraKey<*>, Any?> = mutableMapOf()

    /**
     * Key for the CreationExtras map.
     *
     * @param T the type of the value.
     */
    public interface ExtraKey<T>

    /**
     * @return Returns the value of the given extra.
     *
     * @param key The key for the desired extra.
     * @return The value of the given extra or `null` if none exists.
     */
    public abstract operator fun <T> get(key: ExtraKey<T>): T?

    /**
     * A default instance of [CreationExtras] with no mappings.
     */
    public object EmptyExtras : CreationExtras() {
        // Always null, so a factory handed EmptyExtras sees every key as absent.
        override fun <T> get(key: ExtraKey<T>): T? = null
    }
}
