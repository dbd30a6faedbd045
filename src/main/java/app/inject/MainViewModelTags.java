/*
 * Holds the same class-name string as MainViewModelNames, in its own mutable field.
 */
package app.inject;

public abstract class MainViewModelTags {
  public static String viewModelClassName = "food.scanner.MainViewModel";
}
