package app.viewmodel.extras

import h.x.j0
import h.x.k0

/**
 * Factory that produces ViewModels according to the initializers passed to the constructor.
 *
 * This is a dynamic factory; the [CreationExtras] contents and
 * the T type remain generic until the factory is provided an initializer with a
 * matching T class.
 *
 * @param initializers [ViewModelInitializer] to specify creation of T type ViewModels
 */
public class InitializerViewModelFactory(
    private vararg val initializers: ViewModelInitializer<*>
) : k0.b {

    /**
     * The cast is unchecked, but it holds because each initializer builds its own clazz's type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : j0> b(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: j0? = null
        // There is no break, so if several initializers share a class, the last one wins.
        for (initializer in initializers) {
            if (initializer.clazz == modelClass) {
                viewModel = initializer.initializer(extras)
            }
        }
        // A null result (no class matched) also ends up here.
        return viewModel as? T ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}"
        )
    }
}
