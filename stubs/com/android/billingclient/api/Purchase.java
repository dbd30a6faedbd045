// Stand-in for Google Play Billing (com.android.billingclient:billing), which cannot run here:
// only the members the app calls. It answers "not purchased" unless a test grants a purchase
// with BillingClient.grantPurchase(productId).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
  private final String productId;
  private final String purchaseToken;
  private final long purchaseTime;

  Purchase(String productId, String purchaseToken, long purchaseTime) {
    this.productId = productId;
    this.purchaseToken = purchaseToken;
    this.purchaseTime = purchaseTime;
  }

  public List<String> getProducts() { return Collections.singletonList(productId); }

  public String getPurchaseToken() { return purchaseToken; }

  public String getOrderId() { return "GPA.stand-in." + purchaseToken; }

  public long getPurchaseTime() { return purchaseTime; }

  public int getPurchaseState() { return PurchaseState.PURCHASED; }

  public boolean isAcknowledged() { return true; }

  public boolean isAutoRenewing() { return true; }

  public int getQuantity() { return 1; }

  public String getPackageName() { return "food.scanner"; }

  public String getOriginalJson() {
    return "{\"productId\":\"" + productId + "\",\"purchaseToken\":\"" + purchaseToken + "\"}";
  }

  public String getSignature() { return ""; }

  @Override
  public String toString() { return "Purchase. Json: " + getOriginalJson(); }

  public static final class PurchaseState {
    public static final int UNSPECIFIED_STATE = 0;
    public static final int PURCHASED = 1;
    public static final int PENDING = 2;

    private PurchaseState() {}
  }
}
