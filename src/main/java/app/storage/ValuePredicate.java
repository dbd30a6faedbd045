/*
 * A one-argument Kotlin function that also exposes a boolean matches test.
 */
package app.storage;

import kotlin.jvm.functions.Function1;

public interface ValuePredicate extends Function1 {
    boolean matches(Object value);
}
