/*
 * isEnabled takes no input and returns true on every call.
 */
package app.inject;

public abstract class FeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
