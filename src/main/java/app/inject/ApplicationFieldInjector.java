/*
 * Static setters that each write one dependency straight into a FoodScannerApplication field and
 * do nothing else, with no null or duplicate checks, so the target fields must be reachable from
 * this package. Calling a setter twice keeps only the last value.
 */
package app.inject;

import app.analytics.AnalyticsTracker;
import config.RemoteConfigService;
import billing.BillingClientLifecycle;
import food.scanner.FoodScannerApplication;
import kotlinx.coroutines.CoroutineScope;

public abstract class ApplicationFieldInjector {
  public static void injectRemoteConfig(
      FoodScannerApplication application, RemoteConfigService remoteConfigService) {
    application.remoteConfig = remoteConfigService;
  }

  /**
   * The field written here is tlmAnalytics, though the parameter type is AnalyticsTracker.
   */
  public static void injectTlmAnalytics(
      FoodScannerApplication application, AnalyticsTracker analyticsTracker) {
    application.tlmAnalytics = analyticsTracker;
  }

  /**
   * Stores the scope passed in as the application's coroutineScope, replacing any earlier value.
   */
  public static void injectCoroutineScope(
      FoodScannerApplication application, CoroutineScope applicationScope) {
    application.coroutineScope = applicationScope;
  }

  public static void injectBillingLifecycle(
      FoodScannerApplication application, BillingClientLifecycle billingClientLifecycle) {
    application.billingClientLifecycle = billingClientLifecycle;
  }
}
