// Stand-in for the Rive Android runtime (app.rive:rive-android): only the members the app calls.
package app.rive.runtime.kotlin.core

/** The animation of the raw resource [resourceId] that played. */
open class PlayableInstance(val resourceId: Int)
