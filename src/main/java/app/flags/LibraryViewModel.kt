/*
 * Defines LibraryViewModel, a ViewModel subclass with no members or state.
 */
package app.flags

import androidx.lifecycle.ViewModel

public class LibraryViewModel: ViewModel() {
}
