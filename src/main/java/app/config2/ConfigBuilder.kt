/*
 * Inlined at each call site, so the init block runs in place without a lambda object, on a fresh
 * builder for every call.
 */
package app.config2

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * Applies init to a new Builder and returns the built settings.
 */
public inline fun buildConfig(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings {
    val builder = FirebaseRemoteConfigSettings.Builder()
    builder.init()
    return builder.build()
}
