/*
 * Declares measure, which takes a boolean and a Continuation and returns Object, plus getModifier,
 * which returns a Flow.
 */
package app.measure;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface MeasurePolicy {
    
    Object measure(boolean lookahead, Continuation callback);
    
    Flow getModifier();
}
