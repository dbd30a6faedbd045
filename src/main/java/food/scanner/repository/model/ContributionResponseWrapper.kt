/*
 * Bundles a ContributionResponse with a reassignable product code and a label id.
 */
package food.scanner.repository.model

data class ContributionResponseWrapper(
    val response: ContributionResponse,
    var productCode: String,
    val labelId: String
)
