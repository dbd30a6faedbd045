/*
 * Reports the feature as enabled, because isEnabled returns true on every call.
 */
package yf;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
