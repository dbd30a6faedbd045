/*
 * Invoking it sets the shared Compose flag to true, writing only while it is still false.
 */
package food.scanner.ui.screen.onboarding

import androidx.compose.runtime.MutableState

class ShownFlagSetter(
    private val flag: MutableState<Boolean>
) : () -> Unit {
    fun markShown() {
        if (!flag.value) {
            flag.value = true
        }
    }
    override fun invoke() = markShown()
}
