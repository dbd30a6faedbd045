/*
 * A composable function object, shared as a single INSTANCE, whose body draws nothing. invoke
 * unboxes the composer and the flags and calls render. render either emits only a trace start and
 * end while tracing is on, or skips to the group end.
 */
package yf;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* Lambda of RecipeInfo.kt. */
public final class RecipeAppBarTitleLambda implements Function2 {
    /**
     * One shared instance, so every use passes the same object and no new one is allocated.
     */
    public static final RecipeAppBarTitleLambda INSTANCE = new RecipeAppBarTitleLambda();

    /**
     * Renders nothing; it only opens and closes a trace event when tracing is active.
     */
    public final void render(Composer composer, int changed) {
        // Change bits of 2 mean nothing changed, so the body is skipped only when the composer is
        // also skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(298222279, changed, -1, "food.scanner.ui.screen.recipes.info.ComposableSingletons$RecipeInfoKt.lambda-1.<anonymous> (RecipeInfo.kt:226)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }

        } else {
            // Moves the composer past this group's recorded content and leaves that content as it
            // was.
            composer.skipToGroupEnd();
        }
    }

    // Kotlin/Java invoke signature: (Object, Object)Object
    @Override
    public Object invoke(Object composer, Object changed) {
        // The flags arrive boxed and are read through Number.intValue before the skip test in
        // render.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
