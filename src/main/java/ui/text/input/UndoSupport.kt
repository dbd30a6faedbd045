package ui.text.input

import androidx.compose.foundation.text.input.internal.undo.TextFieldEditUndoBehavior

abstract class UndoSupport {
  abstract val undoState: r1.a_2

  abstract val redoState: r1.c_2

  // Records an edit; the undo behavior defaults to MergeIfPossible.
  abstract fun recordEdit(
    before: CharSequence,
    selection: Long,
    undoBehavior: TextFieldEditUndoBehavior = TextFieldEditUndoBehavior.MergeIfPossible,
    forceRecord: Boolean,
  )

  /**
   * The empty companion lets extensions be declared on UndoSupport.Companion.
   */
  companion object
}
