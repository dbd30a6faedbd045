/*
 * Static setters that write an AnalyticsLogger or a BillingClientLifecycle straight into a
 * MainActivity field, one field per call, with no checks on the value.
 */
package app.inject;

import analytics.AnalyticsLogger;
import billing.BillingClientLifecycle;
import food.scanner.MainActivity;

public abstract class MainActivityFieldInjector {
  public static void injectAnalyticsLogger(
      MainActivity activity, AnalyticsLogger analyticsLogger) {
    activity.analyticsLogger = analyticsLogger;
  }

  public static void injectBillingClientLifecycle(
      MainActivity activity, BillingClientLifecycle billingClientLifecycle) {
    activity.billingClientLifecycle = billingClientLifecycle;
  }
}
