/*
 * A zero-argument Kotlin function that also exposes a boolean check.
 */
package app.storage;

import kotlin.jvm.functions.Function0;

public interface ConditionSupplier extends Function0 {
    boolean check();
}
