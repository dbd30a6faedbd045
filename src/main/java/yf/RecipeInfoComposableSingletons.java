package yf;

import i2.ComposableLambdas;

import kotlin.jvm.functions.Function2;

public final class RecipeInfoComposableSingletons {
    public static final RecipeInfoComposableSingletons INSTANCE = new RecipeInfoComposableSingletons();

    /**
     * Each key must equal the key its lambda passes to traceEventStart, e.g. 298222279 for
     * RecipeAppBarTitleLambda.
     */
    public static Function2 lambda1 = ComposableLambdas.composableLambdaInstance(298222279, false, RecipeAppBarTitleLambda.INSTANCE);

    public static Function2 lambda2 = ComposableLambdas.composableLambdaInstance(-1404523163, false, RecipeAppBarBackIconLambda.INSTANCE);

    public static Function2 lambda3 = ComposableLambdas.composableLambdaInstance(-593198306, false, RecipeInfoPreviewLambda.INSTANCE);

    public static Function2 lambda4 = ComposableLambdas.composableLambdaInstance(-1736532766, false, RecipeInfoPreviewSurfaceLambda.INSTANCE);

    /**
     * The getters return the shared static instances, so callers always get the same object.
     */
    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }

    public final Function2 getLambda3() {
        return lambda3;
    }
}
