/*
 * Keeps one shared composable icon lambda, created once in the static initializer by wrapping
 * IconLambda under the key -515698615, the same key IconLambda passes to its trace call.
 */
package app.navigation;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    public static Function2 iconLambda;

    public final Function2 getIconLambda() {
        return iconLambda;
    }

    static {
        iconLambda = ComposableLambdaKt.composableLambdaInstance(-515698615, false, IconLambda.INSTANCE);
    }
}
