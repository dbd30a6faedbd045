/*
 * Hosts a RiveAnimationView inside Compose through AndroidView and reports when playback stops. A
 * single remembered listener bridges the view's stop notifications to the most recent onStop.
 * factory builds the view, update loads the raw resource, and onReset resets a view that is
 * reused.
 */
package app.ui.components

import androidx.annotation.RawRes
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.controllers.RiveFileController
import app.rive.runtime.kotlin.core.PlayableInstance

/**
 * The listener is registered once when the view is created and removed in onRelease, so the view
 * holds it only while it is in the composition.
 */
@Composable
fun RiveAnimation(
    modifier: Modifier = Modifier,
    @RawRes resId: Int,
    autoplay: Boolean = true,
    onStop: () -> Unit,
) {
    // In inspection mode only an empty box is shown instead of the Rive view
    if (LocalInspectionMode.current) {
        Box(modifier = modifier)
    } else {
        // The listener is built only once, so it reads onStop through this state to always call
        // the newest lambda rather than the one from the first composition.
        val currentOnStop by rememberUpdatedState(onStop)
        // remember with no keys keeps the same object across recompositions, so onRelease
        // unregisters exactly the instance that factory registered.
        val listener = remember {
            object : RiveFileController.Listener {
                /**
                 * Only stop events are forwarded; play, pause, loop and state-machine changes are
                 * ignored.
                 */
                override fun notifyPlay(animation: PlayableInstance) {}
                override fun notifyPause(animation: PlayableInstance) {}
                override fun notifyStop(animation: PlayableInstance) {
                    // This runs once for each playable instance that stops, so a file with several
                    // animations can call onStop more than once.
                    currentOnStop()
                }
                override fun notifyLoop(animation: PlayableInstance) {}
                override fun notifyStateChanged(stateMachineName: String, stateName: String) {}
            }
        }
        // The resource is set in update rather than in factory, so the view picks up a new resId
        // or autoplay value when the arguments change.
        AndroidView(
            factory = { context ->
                RiveAnimationView(context).apply {
                    // Registration happens once per created view, not on each update, so the
                    // listener is not added again when resId or autoplay changes.
                    registerListener(listener)
                }
            },
            modifier = modifier,
            onReset = { view ->
                view.reset()
            },
            onRelease = { view ->
                view.unregisterListener(listener)
            },
            update = { view ->
                view.setRiveResource(
                    resId = resId,
                    autoplay = autoplay,
                )
            }
        )
    }
}
