/*
 * Groups the analytics events for the preferences, profile, favorites and exceptions screens into
 * one sealed hierarchy. Each event is a subclass whose getName returns either a fixed name or a
 * name built from a category. The base getParams returns null. Only PreferencesSelected and
 * ExceptionsSelected override it with a map, so every other event carries just its name. Because
 * the hierarchy is internal, these types are visible only inside their module.
 */
package analytics.events

internal sealed class PreferencesEvent : AnalyticsEvent {

    override fun getParams(): Map<String, Any>? = null

    class PreferencesClicked : PreferencesEvent() {

        override fun getName(): String = "preferences_clicked"
    }

    class PreferencesShown : PreferencesEvent() {

        override fun getName(): String = "preferences_shown"
    }

    class ProfileShown : PreferencesEvent() {

        override fun getName(): String = "profile_shown"
    }

    class ProfileTermsOfUseClicked : PreferencesEvent() {

        override fun getName(): String = "profile_terms_of_use_clicked"
    }

    class ProfilePrivacyPolicyClicked : PreferencesEvent() {

        override fun getName(): String = "profile_privacy_policy_clicked"
    }

    class FavoritesClicked : PreferencesEvent() {

        override fun getName(): String = "favorites_clicked"
    }

    class FavoritesShown : PreferencesEvent() {

        override fun getName(): String = "favorites_shown"
    }

    class FavoritesEmptyShown : PreferencesEvent() {

        override fun getName(): String = "favorites_empty_shown"
    }

    class FavoritesSearchEmptyShown : PreferencesEvent() {

        override fun getName(): String = "favorites_search_empty_shown"
    }

    class ExceptionsClicked : PreferencesEvent() {

        override fun getName(): String = "exceptions_clicked"
    }

    class ExceptionsShown : PreferencesEvent() {

        override fun getName(): String = "exceptions_shown"
    }

    /**
     * The category text is spliced into the event name, so category "vegan" gives
     * "preferences_vegan_category_clicked". Each distinct category therefore produces a distinct
     * event name rather than a parameter value.
     */
    data class PreferencesCategoryClicked(val category: String) : PreferencesEvent() {

        override fun getName(): String = "preferences_${category}_category_clicked"
    }

    data class PreferencesCategoryShown(val category: String) : PreferencesEvent() {

        override fun getName(): String = "preferences_${category}_category_shown"
    }

    /**
     * Follows the same pattern with the "exceptions_" prefix: category "dairy" gives
     * "exceptions_dairy_category_clicked".
     */
    data class ExceptionsCategoryClicked(val category: String) : PreferencesEvent() {

        override fun getName(): String = "exceptions_${category}_category_clicked"
    }

    data class ExceptionsCategoryShown(val category: String) : PreferencesEvent() {

        override fun getName(): String = "exceptions_${category}_category_shown"
    }

    /**
     * Unlike the category events, the name is fixed and the category goes into params. The tags
     * value is passed through as one unparsed String, next to the category in the map.
     */
    data class PreferencesSelected(
        val category: String,
        val tags: String
    ) : PreferencesEvent() {

        override fun getName(): String = "preferences_selected"

        override fun getParams(): Map<String, Any>? =
            mapOf(
                "category" to category,
                "tags" to tags
            )
    }

    data class ExceptionsSelected(
        val category: String,
        val allergens: String
    ) : PreferencesEvent() {

        override fun getName(): String = "exceptions_selected"

        override fun getParams(): Map<String, Any>? =
            mapOf(
                "category" to category,
                "allergens" to allergens
            )
    }
}
