/*
 * Marks the zero-argument Kotlin functions that StorageFactory.createSupplier returns.
 */
package app.storage;

import kotlin.jvm.functions.Function0;

public interface ValueSupplier extends Function0 {
}
