/*
 * Contract that BaseMainActivity.inject casts the activity component to, implemented by
 * ActivityComponentBase.
 */
package app.inject;

import food.scanner.MainActivity;

public interface MainActivityInjector {
  void injectActivity(MainActivity activity);
}
