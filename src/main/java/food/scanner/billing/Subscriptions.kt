/*
 * Lists the subscription plans for sale. planIds maps each entry to its product id in declaration
 * order.
 */
package food.scanner.billing

/**
 * The subscriptions on sale, by their Play product id.
 */
enum class Subscriptions(val productId: String) {
    MONTHLY_12_99_3D_TRIAL("monthly_12_99_3d_trial");

    companion object {
        fun planIds(): List<String> = entries.map { it.productId }
    }
}
