package app.measure;

import lg.b_2;

import oj.c_2;

/**
 * Returns Object, so each caller must cast the result to the type it expects.
 */
public interface MeasurePolicy {
    
    Object measure(boolean lookahead, b_2 callback);
    
    c_2 getModifier();
}
