// Stand-in for Google Play Billing (com.android.billingclient:billing), which cannot run here:
// only the members the app calls. It answers "not purchased" unless a test grants a purchase
// with BillingClient.grantPurchase(productId).
package com.android.billingclient.api;

public interface BillingClientStateListener {
  void onBillingSetupFinished(BillingResult billingResult);
  void onBillingServiceDisconnected();
}
