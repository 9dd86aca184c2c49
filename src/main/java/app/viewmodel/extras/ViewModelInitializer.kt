package app.viewmodel.extras

import h.x.j0

/**
 * Represents a factory for child classes of [j0] for the library's [InitializerViewModelFactory]
 *
 * @param clazz - a Class instance of T
 * @param initializer - the function describing ViewModel creation
 * @param T - ViewModel type to create
 */
public class ViewModelInitializer<T : j0>(
    internal val clazz: Class<T>,
    internal val initializer: CreationExtras.() -> T,
) {

}
