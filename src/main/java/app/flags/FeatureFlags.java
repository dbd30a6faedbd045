/*
 * Reports a fixed flag: isEnabled takes no input and always returns true.
 */
package app.flags;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
