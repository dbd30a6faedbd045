package analytics.events

/**
 * Public, unlike PreferencesEvent, ScanEvent and SearchEvent, which are internal.
 */
sealed class RecipesEvent : AnalyticsEvent {
    override fun getParams(): Map<String, Any>? = null

    class RecipesShown : RecipesEvent() {

        override fun getName(): String = "recipes_shown"
    }
}
