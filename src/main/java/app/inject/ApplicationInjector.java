package app.inject;

import food.scanner.FoodScannerApplication;

/**
 * Implemented by SingletonComponentBase. BaseApplication.inject casts its component to this type,
 * so that class must keep implementing it.
 */
public interface ApplicationInjector {
  void injectApplication(FoodScannerApplication application);
}
