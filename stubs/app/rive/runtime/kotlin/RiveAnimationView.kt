// Stand-in for the Rive Android runtime (app.rive:rive-android), whose native renderer can't run
// here: a plain view with only the members the app calls. Setting a resource with autoplay
// "plays" it at once: the listeners hear play and then stop, on the main thread.
package app.rive.runtime.kotlin

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.annotation.RawRes
import app.rive.runtime.kotlin.controllers.RiveFileController
import app.rive.runtime.kotlin.core.PlayableInstance

open class RiveAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val listeners = mutableListOf<RiveFileController.Listener>()
    private val handler = Handler(Looper.getMainLooper())

    @RawRes
    var resourceId: Int = 0
        private set

    fun registerListener(listener: RiveFileController.Listener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: RiveFileController.Listener) {
        listeners.remove(listener)
    }

    fun setRiveResource(
        @RawRes resId: Int,
        artboardName: String? = null,
        animationName: String? = null,
        stateMachineName: String? = null,
        autoplay: Boolean = true,
    ) {
        resourceId = resId
        if (autoplay) play()
    }

    fun play() {
        val animation = PlayableInstance(resourceId)
        handler.post {
            listeners.toList().forEach { it.notifyPlay(animation) }
            listeners.toList().forEach { it.notifyStop(animation) }
        }
    }

    fun pause() {
        val animation = PlayableInstance(resourceId)
        listeners.toList().forEach { it.notifyPause(animation) }
    }

    fun stop() {
        val animation = PlayableInstance(resourceId)
        listeners.toList().forEach { it.notifyStop(animation) }
    }

    fun reset() {
        handler.removeCallbacksAndMessages(null)
    }
}
