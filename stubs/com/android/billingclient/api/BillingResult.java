// Stand-in for Google Play Billing (com.android.billingclient:billing), which cannot run here:
// only the members the app calls. It answers "not purchased" unless a test grants a purchase
// with BillingClient.grantPurchase(productId).
package com.android.billingclient.api;

public final class BillingResult {
  private final int responseCode;
  private final String debugMessage;

  public BillingResult(int responseCode, String debugMessage) {
    this.responseCode = responseCode;
    this.debugMessage = debugMessage;
  }

  public int getResponseCode() { return responseCode; }

  public String getDebugMessage() { return debugMessage; }
}
