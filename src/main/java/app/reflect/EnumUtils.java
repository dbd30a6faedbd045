/*
 * Looks up an enum constant by its exact name; Enum.valueOf throws IllegalArgumentException when
 * no constant matches.
 */
package app.reflect;

public abstract class EnumUtils {
    
    public static Object enumValueOf(Class type, String value) {
        return Enum.valueOf(type, value);
    }
}
