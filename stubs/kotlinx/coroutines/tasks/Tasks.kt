// Stand-in for kotlinx-coroutines-play-services, over the Tasks stand-in: the tasks given here
// are already complete, so await returns (or throws) at once.
package kotlinx.coroutines.tasks

import com.google.android.gms.tasks.Task

suspend fun <T> Task<T>.await(): T {
    exception?.let { throw it }
    @Suppress("UNCHECKED_CAST")
    return result as T
}
