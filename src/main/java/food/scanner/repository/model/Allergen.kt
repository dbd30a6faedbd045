/*
 * Contract for an allergen: a string id and a name.
 */
package food.scanner.repository.model

interface Allergen {
    val id: String
    val name: String
}
