/*
 * Fetches a ViewModel for a Kotlin class from a store owner. The composable viewModel fills in the
 * owner and extras from composition, then createViewModel picks a factory and asks a
 * ViewModelProvider for the instance, which the owner's store keeps so later calls get the same
 * one.
 */
package app.viewmodel.compose

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import kotlin.reflect.KClass

/**
 * Resolves [modelClass] from this owner's store, using [factory] if given,
 * otherwise the owner's default factory, otherwise the provider's default.
 */
fun <VM : ViewModel> ViewModelStoreOwner.createViewModel(
    modelClass: KClass<VM>,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras,
): VM {
    val provider = when {
        factory != null -> ViewModelProvider.create(viewModelStore, factory, extras)
        this is HasDefaultViewModelProviderFactory -> ViewModelProvider.create(
            viewModelStore,
            defaultViewModelProviderFactory,
            extras,
        )
        else -> ViewModelProvider.create(this)
    }
    // A non-null key stores the instance under that key, so one owner can hold several instances
    // of the same class.
    return if (key != null) provider[key, modelClass] else provider[modelClass]
}

/**
 * Throws IllegalStateException when no owner is passed and none is present in the composition.
 */
@Composable
fun <VM : ViewModel> viewModel(
    modelClass: KClass<VM>,
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
    key: String? = null,
    factory: ViewModelProvider.Factory? = null,
    extras: CreationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        // Owners that provide a default factory also provide its matching creation extras, and
        // other owners get empty extras.
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    },
): VM {
    return viewModelStoreOwner.createViewModel(
        modelClass = modelClass,
        key = key,
        factory = factory,
        extras = extras,
    )
}
