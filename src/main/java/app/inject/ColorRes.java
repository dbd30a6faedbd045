/*
 * Maps nine color names to int values in static fields that are not final, so they are not
 * compile-time constants and are read at run time.
 */
package app.inject;

public abstract class ColorRes {
  public static int black = 2131034151;
  public static int dark = 2131034173;
  /**
   * Shares its name with a DrawableRes field that holds a different value, so the two must not be
   * swapped.
   */
  public static int ic_launcher_background = 2131034184;
  public static int light_green = 2131034185;
  public static int orange = 2131034200;
  public static int primary = 2131034201;
  public static int statusBarColor = 2131034216;
  public static int white = 2131034227;
  public static int yellow = 2131034228;
}
