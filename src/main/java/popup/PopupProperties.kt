/*
 * Immutable popup configuration that keeps the window options packed into one int of flags. The
 * secondary constructors chain to each other. The four-argument form adds Inherit and a
 * clippingEnabled of true. The six-argument form adds usePlatformInsets false. The seven-argument
 * form packs the flags with createFlags and records whether the policy is Inherit before it
 * reaches the primary constructor. Equality and hashing cover the six stored fields.
 */
package popup

import android.view.WindowManager
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.compose.ui.window.createFlags

class PopupProperties(
    val flags: Int,
    val inheritSecurePolicy: Boolean,
    val dismissOnBackPress: Boolean,
    val dismissOnClickOutside: Boolean,
    val clippingEnabled: Boolean,
    val usePlatformInsets: Boolean
) {
    /**
     * Reads the FLAG_NOT_FOCUSABLE bit. A flags value of 0 gives true, and any value with that bit
     * set gives false.
     */
    val focusable: Boolean
        get() = (flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0

    /**
     * windowClippingEnabled goes into the last slot of the six-argument constructor, which packs
     * it into flags, while clippingEnabled is fixed at true.
     */
    constructor(
        windowFocusable: Boolean = false,
        dismissOnBackPress: Boolean = true,
        dismissOnClickOutside: Boolean = true,
        windowClippingEnabled: Boolean = true
    ) : this(
        windowFocusable,
        dismissOnBackPress,
        dismissOnClickOutside,
        SecureFlagPolicy.Inherit,
        true,
        windowClippingEnabled
    )

    /**
     * Adds usePlatformInsets as false and hands everything to the seven-argument constructor.
     */
    constructor(
        windowFocusable: Boolean = false,
        dismissOnBackPress: Boolean = true,
        dismissOnClickOutside: Boolean = true,
        securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit,
        clippingEnabled: Boolean = true,
        windowClippingEnabled: Boolean = true
    ) : this(
        windowFocusable,
        dismissOnBackPress,
        dismissOnClickOutside,
        securePolicy,
        clippingEnabled,
        windowClippingEnabled,
        false
    )

    /**
     * windowFocusable, securePolicy and windowClippingEnabled are not stored; createFlags packs
     * them into the single flags value, and only whether securePolicy is Inherit is kept beside it.
     */
    constructor(
        windowFocusable: Boolean,
        dismissOnBackPress: Boolean,
        dismissOnClickOutside: Boolean,
        securePolicy: SecureFlagPolicy,
        clippingEnabled: Boolean,
        windowClippingEnabled: Boolean,
        usePlatformInsets: Boolean
    ) : this(
        createFlags(windowFocusable, securePolicy, windowClippingEnabled),
        securePolicy == SecureFlagPolicy.Inherit,
        dismissOnBackPress,
        dismissOnClickOutside,
        clippingEnabled,
        usePlatformInsets
    )

    /**
     * Compares the packed flags rather than the original arguments, so two instances built from
     * different arguments are equal when createFlags yields the same int.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopupProperties) return false
        if (flags != other.flags) return false
        if (inheritSecurePolicy != other.inheritSecurePolicy) return false
        if (dismissOnBackPress != other.dismissOnBackPress) return false
        if (dismissOnClickOutside != other.dismissOnClickOutside) return false
        if (clippingEnabled != other.clippingEnabled) return false
        return usePlatformInsets == other.usePlatformInsets
    }

    /**
     * Starts from the raw flags and folds in each boolean with the factor 31, covering the same
     * fields as equals.
     */
    override fun hashCode(): Int {
        var result = flags
        result = 31 * result + inheritSecurePolicy.hashCode()
        result = 31 * result + dismissOnBackPress.hashCode()
        result = 31 * result + dismissOnClickOutside.hashCode()
        result = 31 * result + clippingEnabled.hashCode()
        result = 31 * result + usePlatformInsets.hashCode()
        return result
    }
}
