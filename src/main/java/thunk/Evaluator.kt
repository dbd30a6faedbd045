/*
 * Sealed base: subclasses report whether they accept a holder, then evaluate it.
 */
package thunk

sealed class Evaluator {
    abstract fun accepts(thunk: ThunkHolder): Boolean
    abstract fun evaluate(thunk: ThunkHolder): Any?
}
