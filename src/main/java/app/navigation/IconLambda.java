/*
 * Draws the ic_scan drawable in the default color as a Compose lambda that receives a Composer and
 * a change mask.
 */
package app.navigation;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.res.PainterResources_androidKt;

import app.inject.DrawableRes;

import colors.ColorDefaults;

public final class IconLambda implements Function2 {
    public static final IconLambda INSTANCE = new IconLambda();

    public final void drawIcon(Composer composer, int changed) {
        // When the low two bits of changed equal 2 and the composer reports skipping, the body
        // jumps to the group end instead of drawing, e.g. changed 6 gives 6&3 = 2.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace start and end are both guarded by the same check, so they stay paired around the
        // draw call.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-515698615, changed, -1, "food.scanner.ui.ComposableSingletons$FsApplicationKt.lambda-1.<anonymous> (FsApplication.kt:105)");
        }
        IconKt.b(PainterResources_androidKt.painterResource(DrawableRes.ic_scan, composer, 0), null, null, ColorDefaults.Companion.defaultColor(), composer, 3120, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        // Unboxes the generic Function2 arguments and always returns Unit, so the lambda can be
        // called without knowing its concrete type.
        drawIcon((Composer) arg0, ((Number) arg1).intValue());
        return Unit.INSTANCE;
    }
}
