/*
 * Adapts a two-argument function into a Comparator: compare passes both arguments to comparison
 * and returns the Number result as an int.
 */
package app.reflect;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public class ComparatorAdapter implements Comparator {
    
    public final Function2 comparison;

    public ComparatorAdapter(Function2 callback) {
        this.comparison = callback;
    }
    
    @Override
    public int compare(Object arg1, Object arg2) {
        return ((Number) comparison.invoke(arg1, arg2)).intValue();
    }
}
