// Stand-in for Google Play Billing (com.android.billingclient:billing), which cannot run here:
// only the members the app calls. It answers "not purchased" unless a test grants a purchase
// with BillingClient.grantPurchase(productId).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class BillingClient {
  /** Product ids a test has granted; shared by every client, as the Play Store account would be. */
  private static final Set<String> grantedProducts = new LinkedHashSet<>();

  /** Test hook: the account owns [productId] from now on, and a billing flow for it succeeds. */
  public static synchronized void grantPurchase(String productId) {
    grantedProducts.add(productId);
  }

  /** Test hook: the account owns nothing again. */
  public static synchronized void revokePurchases() {
    grantedProducts.clear();
  }

  private static synchronized List<Purchase> ownedPurchases() {
    List<Purchase> purchases = new ArrayList<>();
    for (String productId : grantedProducts) {
      purchases.add(new Purchase(productId, "token-" + productId, System.currentTimeMillis()));
    }
    return purchases;
  }

  private final PurchasesUpdatedListener listener;
  private boolean ready = false;

  private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

  public static Builder newBuilder(Context context) { return new Builder(); }

  public boolean isReady() { return ready; }

  public void startConnection(BillingClientStateListener stateListener) {
    ready = true;
    stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
  }

  public void endConnection() { ready = false; }

  public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
    responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), ownedPurchases());
  }

  public void queryProductDetailsAsync(
      QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
    List<ProductDetails> details = new ArrayList<>();
    for (QueryProductDetailsParams.Product product : params.getProductList()) {
      details.add(new ProductDetails(product.getProductId()));
    }
    responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details);
  }

  /** Unpaid unless a test granted the product: the user then leaves the flow without buying. */
  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    String productId = params.getProductDetailsParamsList().get(0).getProductDetails().getProductId();
    boolean granted;
    synchronized (BillingClient.class) {
      granted = grantedProducts.contains(productId);
    }
    if (granted) {
      listener.onPurchasesUpdated(
          new BillingResult(BillingResponseCode.OK, ""),
          new ArrayList<>(Collections.singletonList(
              new Purchase(productId, "token-" + productId, System.currentTimeMillis()))));
    } else {
      listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null);
    }
    return new BillingResult(BillingResponseCode.OK, "");
  }

  public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
    responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK, ""), params.getPurchaseToken());
  }

  public void acknowledgePurchase(
      AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
    responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, ""));
  }

  public static final class Builder {
    private PurchasesUpdatedListener listener;

    public Builder setListener(PurchasesUpdatedListener listener) {
      this.listener = listener;
      return this;
    }

    public Builder enablePendingPurchases() { return this; }

    public BillingClient build() { return new BillingClient(listener); }
  }

  public static final class ProductType {
    public static final String INAPP = "inapp";
    public static final String SUBS = "subs";

    private ProductType() {}
  }

  public static final class BillingResponseCode {
    public static final int SERVICE_TIMEOUT = -3;
    public static final int FEATURE_NOT_SUPPORTED = -2;
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int SERVICE_UNAVAILABLE = 2;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ITEM_UNAVAILABLE = 4;
    public static final int DEVELOPER_ERROR = 5;
    public static final int ERROR = 6;
    public static final int ITEM_ALREADY_OWNED = 7;
    public static final int ITEM_NOT_OWNED = 8;
    public static final int NETWORK_ERROR = 12;

    private BillingResponseCode() {}
  }
}
