/*
 * A composable function object shared as a single INSTANCE. invoke unboxes the composer and the
 * change flags and calls render. render either skips the whole group or calls IconKt.a with the
 * icon from IconResources and the tint from ColorDefaults, placing trace start and end calls
 * around it when tracing is on.
 */
package yf;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import u2.ColorDefaults;

import w1.Icons;

import x1.IconResources;

/* Lambda of RecipeInfo.kt. */
public final class RecipeAppBarBackIconLambda implements Function2 {
    public static final RecipeAppBarBackIconLambda INSTANCE = new RecipeAppBarBackIconLambda();

    public final void render(Composer composer, int changed) {
        // The body is skipped only when the change bits are 2 and the composer is skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Trace start and end are each guarded by their own isTraceInProgress check, so with
            // tracing off neither one runs.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1404523163, changed, -1, "food.scanner.ui.screen.recipes.info.ComposableSingletons$RecipeInfoKt.lambda-2.<anonymous> (RecipeInfo.kt:229)");
            }
            // Draws the icon for Icons.INSTANCE.getDefault() with the tint color from
            // ColorDefaults.
            IconKt.a(IconResources.getIcon(Icons.INSTANCE.getDefault()), null, null, ColorDefaults.Companion.tintColor(), composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                // Nothing follows the if, so the return does not change the result; the untraced
                // path ends the same way.
                return;
            }

        } else {
            // The previous output for this group stays in place and nothing is redrawn.
            composer.skipToGroupEnd();
        }
    }

    // Kotlin/Java invoke signature: (Object, Object)Object
    @Override
    public Object invoke(Object composer, Object changed) {
        // The flags arrive boxed and are read through Number.intValue; any argument that is not a
        // Number fails with a ClassCastException.
        render((Composer) composer, ((Number) changed).intValue());
        // render produces no value, so Unit is returned to fill the Object return type.
        return Unit.INSTANCE;
    }
}
