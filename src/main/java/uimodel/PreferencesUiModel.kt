/*
 * Tag chip state. withSelection returns a copy that differs only in isSelected, so the original
 * chip is never changed.
 */
package uimodel

import app.product.Category

/** A tag chip of the preferences screen and the quiz. */
data class PreferencesUiModel(
    override val uuid: String,
    override val name: String,
    override val isSelected: Boolean,
    val categories: Category,
) : UiModel {
    override fun withSelection(isSelected: Boolean) = copy(isSelected = isSelected)
}
