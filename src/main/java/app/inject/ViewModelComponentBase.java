/*
 * Declares the ViewModel-scoped component type, combining Hilt's ViewModelComponent with the entry
 * point HiltViewModelFactory uses to obtain ViewModel factories.
 */
package app.inject;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponentBase
    implements ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {}
