/*
 * Popup configuration that stores its secure policy as the SecureFlagPolicy value itself rather
 * than as packed flags. A secondary constructor fills in the Inherit policy and a
 * usePlatformDefaultWidth of true. Equality and hashing go over all five stored fields.
 */
package popup

import androidx.compose.ui.window.SecureFlagPolicy

class SecurePopupProperties(
    val dismissOnBackPress: Boolean,
    val dismissOnClickOutside: Boolean,
    val securePolicy: SecureFlagPolicy,
    val clippingEnabled: Boolean,
    val usePlatformDefaultWidth: Boolean
) {
    /**
     * Because the primary constructor has no defaults, a call with no arguments or only booleans
     * resolves here, giving Inherit and a default width of true.
     */
    constructor(
        dismissOnBackPress: Boolean = true,
        dismissOnClickOutside: Boolean = true,
        clippingEnabled: Boolean = true
    ) : this(dismissOnBackPress, dismissOnClickOutside, SecureFlagPolicy.Inherit, clippingEnabled, true)

    /**
     * Compares securePolicy as a value, so Inherit and an explicit policy are never equal, unlike
     * PopupProperties, which keeps only an Inherit flag.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecurePopupProperties) return false
        if (dismissOnBackPress != other.dismissOnBackPress) return false
        if (dismissOnClickOutside != other.dismissOnClickOutside) return false
        if (securePolicy != other.securePolicy) return false
        if (clippingEnabled != other.clippingEnabled) return false
        return usePlatformDefaultWidth == other.usePlatformDefaultWidth
    }

    /**
     * Folds the five fields with the factor 31 in the same order as equals, so equal instances
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = dismissOnBackPress.hashCode()
        result = 31 * result + dismissOnClickOutside.hashCode()
        result = 31 * result + securePolicy.hashCode()
        result = 31 * result + clippingEnabled.hashCode()
        result = 31 * result + usePlatformDefaultWidth.hashCode()
        return result
    }
}
