/*
 * Fixed data for the onboarding flow: each OnboardingState entry bundles the string, colour and
 * raw animation resources for one page, and RefId names the MotionLayout children the layout
 * refers to.
 */
package food.scanner.ui.screen.onboarding

import androidx.annotation.ColorRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import food.scanner.R

/**
 * The onboarding pages, in order: title, text, the info shown below (none on the first page),
 * the page's colour and its animation.
 */
enum class OnboardingState(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @StringRes val infoRes: Int?,
    @ColorRes val colorRes: Int,
    @RawRes val animationRes: Int,
) {
    /**
     * Reordering these entries reorders the pages. infoRes is the only nullable field, so anything
     * reading it must handle null for this entry.
     */
    SMART_SHOPPING(R.string.smart_shopping, R.string.smart_shopping_text, null, R.color.primary, R.raw.scanner),
    SHOP_SAFELY(R.string.shop_safely, R.string.shop_safely_text, R.string.shop_safely_info, R.color.orange, R.raw.people),
    BUY_RIGHT_COSMETICS(R.string.buy_right_cosmetics, R.string.buy_right_cosmetics_text, R.string.buy_right_cosmetics_info, R.color.light_green, R.raw.cosmetics),
    SHOP_AND_SAVE(R.string.shop_and_save, R.string.shop_and_save_text, R.string.shop_and_save_info, R.color.yellow, R.raw.pig),
}

/**
 * Layout ids of the onboarding's MotionLayout children.
 */
enum class RefId {
    PAGE_INDICATOR,
    ANIMATION,
    PAGER,
    BUTTON,
}
