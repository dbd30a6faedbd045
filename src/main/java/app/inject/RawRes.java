/*
 * Maps five names to int values held in static fields that are not final.
 */
package app.inject;

public abstract class RawRes {
  public static int animation = 2131558400;
  public static int cosmetics = 2131558403;
  public static int people = 2131558406;
  public static int pig = 2131558407;
  public static int scanner = 2131558408;
}
