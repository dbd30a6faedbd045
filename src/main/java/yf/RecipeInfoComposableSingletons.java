/*
 * Holds the recipe info screen's Compose lambdas. Each one is built once at class load with
 * composableLambdaInstance under a fixed key and shared by every caller.
 */
package yf;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class RecipeInfoComposableSingletons {
    public static final RecipeInfoComposableSingletons INSTANCE = new RecipeInfoComposableSingletons();

    /**
     * Each key must equal the key its lambda passes to traceEventStart, e.g. 298222279 for
     * RecipeAppBarTitleLambda.
     */
    public static Function2 appBarTitleLambda = ComposableLambdaKt.composableLambdaInstance(298222279, false, RecipeAppBarTitleLambda.INSTANCE);

    /**
     * The false argument makes this instance non-tracking, and key -1404523163 wraps the back-icon
     * lambda.
     */
    public static Function2 appBarBackIconLambda = ComposableLambdaKt.composableLambdaInstance(-1404523163, false, RecipeAppBarBackIconLambda.INSTANCE);

    public static Function2 previewLambda = ComposableLambdaKt.composableLambdaInstance(-593198306, false, RecipeInfoPreviewLambda.INSTANCE);

    /**
     * This field has no getter, so callers read the public static field directly.
     */
    public static Function2 previewSurfaceLambda = ComposableLambdaKt.composableLambdaInstance(-1736532766, false, RecipeInfoPreviewSurfaceLambda.INSTANCE);

    /**
     * Each getter reads the mutable static field, so it returns whatever instance was last
     * assigned there.
     */
    public final Function2 getAppBarTitleLambda() {
        return appBarTitleLambda;
    }

    public final Function2 getAppBarBackIconLambda() {
        return appBarBackIconLambda;
    }

    public final Function2 getPreviewLambda() {
        return previewLambda;
    }
}
