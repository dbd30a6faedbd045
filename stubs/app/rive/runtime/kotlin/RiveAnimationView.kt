// Stand-in for the Rive Android runtime (app.rive:rive-android), whose native renderer can't run
// here: a plain view with only the members the app calls. Setting a resource with autoplay
// "plays" it at once: the listeners hear play and then stop, on the main thread. While it holds an
// animation it shows one plain solid shape in its place.
package app.rive.runtime.kotlin

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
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
    private val shape = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF2D8CC2.toInt() }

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
        invalidate()
        if (autoplay) play()
    }

    override fun onDraw(canvas: Canvas) {
        if (resourceId != 0) canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 3f, shape)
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
