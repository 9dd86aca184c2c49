package app.viewmodel.extras

/**
 * a mutable convenience implementation of [CreationExtras]
 *
 * @constructor creates a cumulative [CreationExtras] based on the [initialExtras] given
 */
@Suppress("UNCHECKED_CAST")
public class MutableCreationExtras(initialExtras: CreationExtras) : CreationExtras() {

    /**
     * Starts with no entries, because EmptyExtras holds none.
     */
    public constructor() : this(CreationExtras.EmptyExtras)

    /**
     * Copies the entries into this instance's own map. Later set() calls leave initialExtras
     * unchanged.
     */
    init {
        // initial keys
        this.extras += initialExtras.extras
    }

    /**
     * Associates the specified [key] with the specified [value] in this map
     *
     * @param key key with which the specified value is associated.
     * @param value value to be associated with the specified key.
     */
    public fun <T> set(key: CreationExtras.ExtraKey<T>, value: T) {
        // A null value is stored, but get() then returns null just as for a missing key.
        extras[key] = value
    }

    /**
     * @return Returns the value of the given extra.
     *
     * @param key The key for the desired extra.
     * @return The value of the given extra or `null` if none exists.
     */
    override fun <T> get(key: CreationExtras.ExtraKey<T>): T? = extras[key] as T?
}
