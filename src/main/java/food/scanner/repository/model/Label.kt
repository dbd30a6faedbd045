/*
 * Describes a label whose mutable state int drives every derived flag and the weight.
 */
package food.scanner.repository.model

interface Label {
    val id: String
    val name: String

    val isPresent: Boolean
        get() = state == STATE_PRESENT
    val isAbsent: Boolean
        get() = state == STATE_ABSENT
    val isNotSure: Boolean
        get() = state == STATE_NOT_SURE
    var state: Int
    /**
     * False for STATE_UNKNOWN or any value outside 0 to 2.
     */
    val hasState: Boolean
        get() = arrayOf(isPresent, isAbsent, isNotSure).any { it }
    /**
     * For example, present gives 2, absent 1, and not sure or unknown 0.
     */
    val weight: Int
        get() = when (state) {
            STATE_PRESENT -> 2
            STATE_ABSENT -> 1
            else -> 0
        }

    companion object {
        const val STATE_NOT_SURE = 0
        const val STATE_ABSENT = 1
        const val STATE_PRESENT = 2
        const val STATE_UNKNOWN = -1
    }
}
