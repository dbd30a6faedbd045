/*
 * Allergen chip state. withSelection returns a copy with only the selection flag changed, leaving
 * uuid, name, type and categories as they were.
 */
package uimodel

import app.product.Category

/** An allergen chip; type is the allergen's type ("food", "organic", "synthetic"). */
data class ExceptionUiModel(
    override val uuid: String,
    override val name: String,
    val type: String,
    override val isSelected: Boolean,
    val categories: Category,
) : UiModel {
    override fun withSelection(isSelected: Boolean) = copy(isSelected = isSelected)
}
