/*
 * Contract for an additive: a string id and a name.
 */
package food.scanner.repository.model

interface Additive {
    val id: String
    val name: String
}
