/*
 * Declares the activity-level component as a single abstract type that combines Hilt's activity
 * component, its ViewModel factory entry points and MainActivityInjector, which
 * BaseMainActivity.inject casts the component to.
 */
package app.inject;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponentBase
    implements ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        GeneratedComponent,
        MainActivityInjector {}
