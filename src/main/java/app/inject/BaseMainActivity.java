/*
 * Gives MainActivity its injected fields and a Hilt-backed default ViewModel factory. The
 * constructor registers a context-available listener whose inject call casts the activity
 * component to MainActivityInjector and fills MainActivity once. A lazily created
 * ActivityComponentManager supplies both that component and a SavedStateHandleHolder. onCreate
 * fetches the holder after super.onCreate, and onDestroy clears it.
 */
package app.inject;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import food.scanner.MainActivity;

public abstract class BaseMainActivity extends ComponentActivity
    implements GeneratedComponentManager {
  public BaseMainActivity() {
    // Registered in the constructor so the listener is already in place when the activity
    // dispatches context availability.
    initialize();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // Each call goes through the lazily created manager, so the first call here also creates it.
    return getComponentManagerInternal().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManagerInternal();
  }

  public final ActivityComponentManager getComponentManagerInternal() {
    // Double-checked locking, where the volatile field lets other threads see a fully built
    // manager, keeps the activity to at most one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Set on the first inject call so a repeated context-available event does not inject again.
   */
  private boolean injected = false;
  private SavedStateHandleHolder savedStateHandleHolder;

  public void inject() {
    if (!injected) {
      injected = true;
      ((MainActivityInjector) generatedComponent())
          .injectActivity(((MainActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  public final void initialize() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, once the context is available and injection has been triggered.
    initSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder stays null when the application is not a GeneratedComponentManager, so it is
    // cleared only if it was fetched.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to DefaultViewModelFactories together with this activity, which
    // builds the factory the activity exposes.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final void initSavedStateHandle() {
    // The holder is fetched only when the application is a component manager such as
    // BaseApplication, and otherwise it stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder =
          getComponentManagerInternal()
              .getSavedStateHandleHolder();
      // An invalid holder needs the activity's creation extras before use.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }
}
