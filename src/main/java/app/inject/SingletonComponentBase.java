/*
 * Joins Hilt's activity-retained component builder entry point, Hilt's component marker and
 * ApplicationInjector into one abstract singleton-component type.
 */
package app.inject;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class SingletonComponentBase
    implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        GeneratedComponent,
        ApplicationInjector {}
