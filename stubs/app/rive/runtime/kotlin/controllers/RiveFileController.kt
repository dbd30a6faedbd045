// Stand-in for the Rive Android runtime (app.rive:rive-android): only the members the app calls.
package app.rive.runtime.kotlin.controllers

import app.rive.runtime.kotlin.core.PlayableInstance

class RiveFileController {
    interface Listener {
        fun notifyPlay(animation: PlayableInstance)
        fun notifyPause(animation: PlayableInstance)
        fun notifyStop(animation: PlayableInstance)
        fun notifyLoop(animation: PlayableInstance)
        fun notifyStateChanged(stateMachineName: String, stateName: String)
    }
}
