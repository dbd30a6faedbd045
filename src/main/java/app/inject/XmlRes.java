/*
 * Holds three named int values in static fields that code may reassign.
 */
package app.inject;

public abstract class XmlRes {
  public static int backup_rules = 2131820546;
  public static int data_extraction_rules = 2131820548;
  public static int remote_config_paywall = 2131820550;
}
