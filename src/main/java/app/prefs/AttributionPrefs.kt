/*
 * Stores attribution state in one SharedPreferences instance: the referrer URL, a click
 * identifier, an attributed flag and a first-launch flag. Each setter writes through apply(),
 * which updates memory at once and saves to disk in the background.
 */
package app.prefs

import android.content.SharedPreferences

private const val REFERRER_URL_KEY = "referrer_url"
private const val KEY_GOOGLE_CLICK_IDENTIFIER = "google_click_identifier"
private const val KEY_IS_ATTRIBUTED = "attributed"
private const val IS_FIRST_LAUNCH_KEY = "is_first_launch"

internal class AttributionPrefs(private val pref: SharedPreferences) {

    /**
     * Passing null removes the stored key, as putString with null does in SharedPreferences.
     */
    fun setReferrerUrl(url: String?) {
        pref.edit().putString(REFERRER_URL_KEY, url).apply()
    }

    fun setGoogleClickIdentifier(googleClickIdentifier: String?) {
        pref.edit().putString(KEY_GOOGLE_CLICK_IDENTIFIER, googleClickIdentifier).apply()
    }

    fun isAttributed(): Boolean {
        return pref.getBoolean(KEY_IS_ATTRIBUTED, false)
    }

    fun setAttributed(attributed: Boolean) {
        return pref.edit().putBoolean(KEY_IS_ATTRIBUTED, attributed).apply()
    }

    fun isFirstLaunch(): Boolean {
        // Defaults to true, so a fresh install counts as a first launch until
        // setFirstLaunch(false) runs.
        return pref.getBoolean(IS_FIRST_LAUNCH_KEY, true)
    }

    fun setFirstLaunch(isFirstLaunch: Boolean) {
        return pref.edit().putBoolean(IS_FIRST_LAUNCH_KEY, isFirstLaunch).apply()
    }

}
