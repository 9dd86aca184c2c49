package app.viewmodel.extras

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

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
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked, but it holds because each initializer builds its own clazz's type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: ViewModel? = null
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
