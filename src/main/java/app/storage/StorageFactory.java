/*
 * Declares factories that wrap Function0 and Function1 computations into caches, suppliers,
 * transforms, predicates and condition suppliers. One condition overload also takes a fallback
 * value, and another takes a recursion handler and an after-compute callback.
 */
package app.storage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface StorageFactory {
    Cache createCache();

    NullableCache createNullableCache();

    ConditionSupplier createConditionSupplier(Function0 compute, Object fallback);

    ConditionSupplier createConditionSupplier(Function0 compute);

    Object compute(Function0 compute);

    ValueSupplier createSupplier(Function0 compute);

    ConditionSupplier createConditionSupplier(Function0 compute, Function1 recursionHandler, Function1 afterCompute);

    ValueTransform createTransform(Function1 compute);

    ValuePredicate createPredicate(Function1 compute);
}
