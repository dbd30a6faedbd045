/*
 * Single-method fun interface, so callers can pass a lambda that takes the id.
 */
package app.config

/**
 * Called once the analytics server has answered the install with the user id it assigned.
 */
fun interface InstallCallback {

    fun onInstall(userId: String)
}
