package app.navigation;

import composables.ComposableLambdas;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    public static Function2 lambda;

    public final Function2 getIconLambda() {
        return lambda;
    }

    static {
        lambda = ComposableLambdas.create(-515698615, false, IconLambda.INSTANCE);
    }
}
