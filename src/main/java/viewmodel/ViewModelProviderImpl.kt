package viewmodel

import androidx.lifecycle.p0_2
import androidx.lifecycle.s0_2
import androidx.lifecycle.u0_2
import keys.DefaultKeys
import reflect.ModelClass

/**
 * Returns the view model stored under a key, creating and storing one
 * through the factory when the stored one is missing or of another class.
 */
class ViewModelProviderImpl(
    private val store: u0_2,
    private val factory: s0_2.c_2,
    private val extras: CreationExtras,
) {
    fun <T : p0_2> getViewModel(modelClass: ModelClass<T>, key: String = DefaultKeys.defaultKey(modelClass)): T {
        val viewModel = store.b(key)
        return if (modelClass.isInstance(viewModel)) {
            // Reuse path: only s0_2.e_2 factories get the existing model through d.
            if (factory is s0_2.e_2) {
                factory.d(viewModel!!)
            }

            viewModel
        } else {
            // Copy the extras so adding the key never alters the shared extras.
            val mutableExtras = MutableCreationExtras(extras)
            // The factory receives the store key under DefaultKeys.ModelKey.
            mutableExtras.set(DefaultKeys.ModelKey, key)
            val newViewModel = ViewModelCreator.createViewModel(factory, modelClass, mutableExtras)
            store.d(key, newViewModel)

            newViewModel
        } as T
    }
}
