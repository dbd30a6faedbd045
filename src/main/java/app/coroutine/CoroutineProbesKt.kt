/*
 * No-op coroutine probe hooks: creation returns its completion unchanged, and the resume and
 * suspend notifications do nothing.
 */
package app.coroutine

import kotlin.coroutines.Continuation

internal fun <T> probeCoroutineCreated(completion: Continuation<T>): Continuation<T> = completion

internal fun probeCoroutineResumed(frame: Continuation<*>) {}

internal fun probeCoroutineSuspended(frame: Continuation<*>) {}
