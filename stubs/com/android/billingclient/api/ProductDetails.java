// Stand-in for Google Play Billing (com.android.billingclient:billing), which cannot run here:
// only the members the app calls. It answers "not purchased" unless a test grants a purchase
// with BillingClient.grantPurchase(productId).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/** A subscription with one offer whose only pricing phase is 12.99 USD a month. */
public final class ProductDetails {
  private final String productId;

  ProductDetails(String productId) { this.productId = productId; }

  public String getProductId() { return productId; }

  public String getProductType() { return BillingClient.ProductType.SUBS; }

  public String getName() { return productId; }

  public String getTitle() { return productId; }

  public String getDescription() { return ""; }

  public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
    return Collections.singletonList(new SubscriptionOfferDetails(productId));
  }

  @Override
  public String toString() { return "ProductDetails{productId='" + productId + "'}"; }

  public static final class SubscriptionOfferDetails {
    private final String basePlanId;

    SubscriptionOfferDetails(String basePlanId) { this.basePlanId = basePlanId; }

    public String getBasePlanId() { return basePlanId; }

    public String getOfferId() { return null; }

    public String getOfferToken() { return "offer-token-" + basePlanId; }

    public List<String> getOfferTags() { return Collections.emptyList(); }

    public PricingPhases getPricingPhases() { return new PricingPhases(); }
  }

  public static final class PricingPhases {
    public List<PricingPhase> getPricingPhaseList() {
      return Collections.singletonList(new PricingPhase());
    }
  }

  public static final class PricingPhase {
    public String getFormattedPrice() { return "$12.99"; }

    public long getPriceAmountMicros() { return 12_990_000L; }

    public String getPriceCurrencyCode() { return "USD"; }

    public String getBillingPeriod() { return "P1M"; }

    public int getBillingCycleCount() { return 0; }

    public int getRecurrenceMode() { return 1; }
  }
}
