/*
 * Holds the MainViewModel class name in a mutable static string.
 */
package app.inject;

public abstract class MainViewModelNames {
  public static String mainViewModelName = "food.scanner.MainViewModel";
}
