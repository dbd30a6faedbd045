/*
 * Writes null locales into an EditorInfo when the list equals i_2.i.b(), otherwise the mapped
 * elements.
 */
package ui.text.input

import android.view.inputmethod.EditorInfo
import b4.i_2
import ui.text.input.l1_2
import ui.text.input.m1_2

object EditorInfoLocales {
  fun setLocales(editorInfo: EditorInfo, locales: i_2) {
    if (locales == i_2.i.b()) {
      m1_2.a(editorInfo, null)
    } else {
      m1_2.a(editorInfo, l1_2.a(*locales.map { it.a() }.toTypedArray()))
    }
  }
}
