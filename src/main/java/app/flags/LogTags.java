/*
 * Holds one public, non-final static String that any code can reassign.
 */
package app.flags;

public abstract class LogTags {
    public static String loggingTag = "ef.p";
}
