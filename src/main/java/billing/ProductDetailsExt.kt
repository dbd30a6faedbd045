package billing

import com.android.billingclient.api.ProductDetails

/**
 * The first pricing phase of the subscription's base-plan offer (the offer without an offer id),
 * else of its first offer; null when there is none.
 */
fun ProductDetails.getFirstBasePricingPhase(): ProductDetails.PricingPhase? =
    (subscriptionOfferDetails?.firstOrNull { it.offerId == null } ?: subscriptionOfferDetails?.firstOrNull())
        ?.pricingPhases?.pricingPhaseList?.firstOrNull()
