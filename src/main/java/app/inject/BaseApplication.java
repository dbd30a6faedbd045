/*
 * Builds the application's dependency graph through ApplicationComponentManager and injects the
 * application's own fields once, at startup. The holder's supplier builds DaggerAppComponent with
 * an ApplicationContextModule bound to this instance, and generatedComponent always goes through
 * that holder. inject casts the component to ApplicationInjector and this object to
 * FoodScannerApplication, so the concrete application must be that class.
 */
package app.inject;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import food.scanner.FoodScannerApplication;

public abstract class BaseApplication extends Application
    implements GeneratedComponentManager {

  public final ApplicationComponentManager componentHolder =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public Object get() {
              // The holder calls this supplier to build the component, passing this application as
              // the context the module provides.
              return DaggerAppComponent.builder()
                  .applicationContextModule(
                      new ApplicationContextModule(
                          BaseApplication.this))
                  .build();
            }
          });

  public final ApplicationComponentManager getComponentHolder() {
    return componentHolder;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentHolder().generatedComponent();
  }

  /**
   * Guards inject so a second call returns without injecting again.
   */
  public boolean applicationInjected = false;

  public void inject() {
    if (!applicationInjected) {
      applicationInjected = true;
      ((ApplicationInjector) generatedComponent())
          .injectApplication(((FoodScannerApplication) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so the fields are set before the superclass's onCreate
    // body executes.
    inject();
    super.onCreate();
  }
}
