package ui.text.input

import android.graphics.Matrix
import android.view.inputmethod.CursorAnchorInfo
import a4.e0_2
import androidx.compose.ui.text.input.TextFieldValue
import ui.text.input.i1_2
import ui.text.input.j1_2
import t2.i_2
import u2.i4_2
import u2.r0_2
import u3.u_2

/**
 * Fields are written under lock. dispatchUpdate takes no lock itself, so call it only while
 * holding lock.
 */
class CursorAnchorInfoUpdater(
  @JvmField val onUpdate: (i4_2) -> Unit,
  @JvmField val delegate: i1_2,
) {
  @JvmField val lock = Any()

  // data used to construct CursorAnchorInfo
  @JvmField var textFieldValue: TextFieldValue? = null
  @JvmField var textLayoutResult: u_2? = null

  @JvmField var layoutCoordinates: e0_2? = null

  /**
   * Builder reused for every CursorAnchorInfo handed to the delegate.
   */
  @JvmField val anchorInfoBuilder = CursorAnchorInfo.Builder()

  /**
   * Scratch object used to combine multiple Matrix calculations.
   */
  @JvmField val matrixValues = i4_2.c()

  /**
   * Android matrix filled from [matrixValues] before building the anchor info.
   */
  @JvmField val matrix = Matrix()

  /**
   * When set, every state update is dispatched, not only a requested one.
   */
  @JvmField var isMonitoringInsertion = false

  /**
   * This is cleared only by a successful dispatch, so an early request stays pending until
   * updateState supplies everything.
   */
  @JvmField var updateRequested: Boolean = false
  @JvmField var monitorCharacterBounds: Boolean = false
  @JvmField var monitorEditorBounds: Boolean = false
  @JvmField var monitorTextBounds: Boolean = false
  @JvmField var monitorVisibility: Boolean = false

  @JvmField var characterBounds: i_2? = null

  @JvmField var editorBounds: i_2? = null

  /**
   * Flags and updateRequested survive a reset, so a pending request is served by the next
   * updateState.
   */
  fun reset() = synchronized(lock) {
    textFieldValue = null
    layoutCoordinates = null
    textLayoutResult = null
    characterBounds = null
    editorBounds = null
  }

  fun updateFlags(
    requestUpdate: Boolean,
    isMonitoringInsertion: Boolean,
    monitorCharacterBounds: Boolean,
    monitorEditorBounds: Boolean,
    monitorTextBounds: Boolean,
    monitorVisibility: Boolean,
  ) = synchronized(lock) {
    this.monitorCharacterBounds = monitorCharacterBounds
    this.monitorEditorBounds = monitorEditorBounds
    this.monitorTextBounds = monitorTextBounds
    this.monitorVisibility = monitorVisibility
    if (requestUpdate) {
      updateRequested = true
      // dispatch the update immediately if all the necessary values are available.
      if (textFieldValue != null) {
        dispatchUpdate()
      }
    }
    this.isMonitoringInsertion = isMonitoringInsertion
  }

  fun dispatchUpdate() {
    val textFieldValue = textFieldValue
    val layoutCoordinates = layoutCoordinates
    val textLayoutResult = textLayoutResult
    val characterBounds = characterBounds
    val editorBounds = editorBounds

    // Nothing is sent unless delegate.d() is true and all five values are non-null.
    // updateRequested then stays set.
    if (delegate.d() && textFieldValue != null && layoutCoordinates != null &&
      textLayoutResult != null && characterBounds != null && editorBounds != null
    ) {
      // reset the matrix and let the callback fill it in
      i4_2.h(matrixValues)
      onUpdate(i4_2.a(matrixValues))
      // shift the matrix by the negated editor bounds origin
      i4_2.p(matrixValues, -editorBounds.i(), -editorBounds.l(), 0f)
      // The Android matrix is filled after the shift, so the delegate sees the shifted transform.
      r0_2.a(matrix, matrixValues)

      delegate.h(j1_2.b(anchorInfoBuilder, textFieldValue,
          layoutCoordinates, textLayoutResult, matrix, characterBounds,
          editorBounds, monitorCharacterBounds, monitorEditorBounds, monitorTextBounds,
          monitorVisibility))

      updateRequested = false
    }
  }

  /**
   * Records the current state of the editor buffer.
   *
   * Updates are dispatched if an update was requested or insertions are monitored.
   */
  fun updateState(
    textFieldValue: TextFieldValue,
    layoutCoordinates: e0_2,
    textLayoutResult: u_2,
    characterBounds: i_2,
    editorBounds: i_2,
  ) = synchronized(lock) {

    // The new values are stored before the check, so dispatchUpdate reads this state.
    this.textFieldValue = textFieldValue
    this.layoutCoordinates = layoutCoordinates
    this.textLayoutResult = textLayoutResult
    this.characterBounds = characterBounds
    this.editorBounds = editorBounds

    // With insertion monitoring on, every state change dispatches. Otherwise only a pending
    // request does.
    if (updateRequested || isMonitoringInsertion) {
      dispatchUpdate()
    }
  }
}
