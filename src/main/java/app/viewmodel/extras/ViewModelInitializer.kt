package app.viewmodel.extras

import androidx.lifecycle.ViewModel

/**
 * Represents a factory for child classes of [ViewModel] for the library's [InitializerViewModelFactory]
 *
 * @param clazz - a Class instance of T
 * @param initializer - the function describing ViewModel creation
 * @param T - ViewModel type to create
 */
public class ViewModelInitializer<T : ViewModel>(
    internal val clazz: Class<T>,
    internal val initializer: CreationExtras.() -> T,
) {

}
