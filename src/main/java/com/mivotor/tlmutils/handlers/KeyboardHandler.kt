package com.mivotor.tlmutils.handlers

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

// Class for calculating keyboard height, when it changes
class KeyboardHandler(
    // View whose window is watched for keyboard changes
    private val targetView: View
) : ViewTreeObserver.OnGlobalLayoutListener, LifecycleObserver {

    // Change make padding to view depends on keyboard height
    override fun onGlobalLayout() {
        val visibleDrawingRect = Rect()
        targetView.getWindowVisibleDisplayFrame(visibleDrawingRect)
        // Example: a 1920 px root with a 1100 px visible frame gives 820 px of bottom padding, so
        // content sits above the keyboard.
        val heightDiff = targetView.rootView.height - visibleDrawingRect.height()
        targetView.setPadding(0, 0, 0, heightDiff)
    }

    // Enable keyboard show watcher
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun subscribe() {
        targetView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    // Disable keyboard show watcher
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun unsubscribe() {
        // Removal on ON_PAUSE pairs with adding on ON_RESUME, so the listener is attached at most
        // once.
        targetView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
