/*
 * Marks the one-argument Kotlin functions that StorageFactory.createTransform returns.
 */
package app.storage;

import kotlin.jvm.functions.Function1;

public interface ValueTransform extends Function1 {
}
