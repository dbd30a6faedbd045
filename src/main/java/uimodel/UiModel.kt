/*
 * The shared chip shape; changing the selection returns a new model.
 */
package uimodel

/** A chip of the preferences and exceptions screens and the self-discovery quiz. */
interface UiModel {
    val uuid: String
    val name: String
    val isSelected: Boolean

    fun withSelection(isSelected: Boolean): UiModel
}
