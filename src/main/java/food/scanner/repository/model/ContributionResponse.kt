/*
 * Holds a points count with an optional product code and label; productCode can be reassigned.
 */
package food.scanner.repository.model

data class ContributionResponse(
    val points: Int,
    var productCode: String? = null,
    val label: String? = null
)
