/*
 * Starts suspend blocks directly on the caller's thread without dispatching, and turns an
 * immediate result or a thrown exception into a resumed completion or a returned value.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import lj.q1_2
import lj.z_2
import app.coroutine.f_2
import qj.i0_2
import qj.x_2

/**
 * Object that runs the coroutine as an initial, possibly undispatched call.
 */
object CoroutineRunner {

  @JvmStatic
  fun startCoroutine(
    block: suspend Any?.() -> Any?,
    receiver: Any?,
    completion: Continuation<Any?>
  ) {
    val probeCompletion = f_2.a(completion)
    val result = try {
      val context = probeCompletion.context
      // The value from i0_2.i is handed back to i0_2.f in the finally block, so that call runs
      // even when starting the block throws.
      val toCommit = i0_2.i(context, null)
      try {
        f_2.b(probeCompletion)
        block.startCoroutineUninterceptedOrReturn(receiver, probeCompletion)
      } finally {
        i0_2.f(context, toCommit)
      }
    } catch (e: Throwable) {
      // A throw while starting becomes a failed completion instead of propagating, and the return
      // skips the success path.
      probeCompletion.resumeWith(Result.failure(e))
      return
    }
    if (result !== COROUTINE_SUSPENDED) {
      probeCompletion.resumeWith(Result.success(result))
    }
  }

  @JvmStatic
  fun runUndispatched(coroutine: x_2, value: Any?, block: suspend Any?.() -> Any?): Any? {
    val undispatchedResult = try {
      block.startCoroutineUninterceptedOrReturn(value, coroutine)
    } catch (e: Throwable) {
      z_2(e)
    }
    return when {
      undispatchedResult === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
      else -> {
        // An immediate result goes through s0: q1_2.b counts as suspended, a z_2 rethrows its held
        // exception, and anything else is returned through q1_2.h.
        val result = coroutine.s0(undispatchedResult)
        if (result === q1_2.b) {
          COROUTINE_SUSPENDED
        } else {
          if (result is z_2) throw result.a
          q1_2.h(result)
        }
      }
    }
  }
}
