/*
 * A single shared composable body with no fields. invoke unboxes the composer and change flags and
 * passes them to render. render either skips to the group end or passes
 * RecipeInfoComposableSingletons' preview lambda to SurfaceKt.a, inside trace start and end calls
 * when tracing is on.
 */
package yf;

import androidx.compose.material.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* Lambda of RecipeInfo.kt. */
public final class RecipeInfoPreviewSurfaceLambda implements Function2 {
    public static final RecipeInfoPreviewSurfaceLambda INSTANCE = new RecipeInfoPreviewSurfaceLambda();

    /**
     * Only the low two bits of changed decide skipping. For changed = 6, 6 & 3 is 2, so a skipping
     * composer takes the else branch. For changed = 5, 5 & 3 is 1, so the body always runs.
     */
    public final void render(Composer composer, int changed) {
        // The body runs unless the change bits are 2 and the composer is skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1736532766, changed, -1, "food.scanner.ui.screen.recipes.info.ComposableSingletons$RecipeInfoKt.lambda-4.<anonymous> (RecipeInfo.kt:332)");
            }
            // The content is previewLambda from the shared singleton, so the Surface always gets
            // the same Function2 instance.
            SurfaceKt.a(null, null, 0L, 0L, null, 0.0f, RecipeInfoComposableSingletons.INSTANCE.getPreviewLambda(), composer, 1572864, 63);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }

        } else {
            // Skipping leaves the Surface and its content as they were last drawn.
            composer.skipToGroupEnd();
        }
    }

    // Kotlin/Java invoke signature: (Object, Object)Object
    @Override
    public Object invoke(Object composer, Object changed) {
        // The arguments must be a Composer and a Number; anything else throws ClassCastException
        // before render runs.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
