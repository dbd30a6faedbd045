/*
 * Holds its own mutable loggingTag, initialized like LogTags' but changed independently.
 */
package app.flags;

public abstract class LogTagsCompat {
    public static String loggingTag = "ef.p";
}
