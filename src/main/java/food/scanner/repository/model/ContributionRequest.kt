/*
 * Pairs a product code with a Label to form one contribution request.
 */
package food.scanner.repository.model

data class ContributionRequest(
    val code: String,
    val label: Label
)
