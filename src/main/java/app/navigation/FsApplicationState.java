/*
 * Returns a NavAppState that stays the same object across recompositions as long as its inputs do.
 * Each of the four inputs may be left to a default, chosen by a bit in defaultFlags, and the
 * defaults are themselves remembered. The state is also remembered in the composer and rebuilt
 * only when an input is reported as changed. The two startReplaceGroup calls are closed by the two
 * endReplaceGroup calls in reverse order. No path returns early, so both groups are always closed.
 */
package app.navigation;

import androidx.compose.material.ScaffoldKt;
import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.EffectsKt;
import androidx.navigation.NavHostController;
import com.google.accompanist.navigation.material.BottomSheetNavigator;
import com.google.accompanist.navigation.material.BottomSheetNavigatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public abstract class FsApplicationState {
    public static final NavAppState rememberFsApplicationState(ScaffoldState scaffoldState, BottomSheetNavigator bottomSheetNavigator, NavHostController appNavController, CoroutineScope uiCoroutineScope, Composer composer, int changedFlags, int defaultFlags) {
        composer.startReplaceGroup(-437736762);
        boolean navigatorChanged = true;
        // Bit 1 defaults the scaffold state, 2 the sheet navigator, 4 the controller and 8 the
        // scope. For example, defaultFlags 6 replaces only the navigator and the controller.
        if ((defaultFlags & 1) != 0) {
            scaffoldState = ScaffoldKt.rememberScaffoldState(null, null, composer, 0, 3);
        }
        if ((defaultFlags & 2) != 0) {
            bottomSheetNavigator = BottomSheetNavigatorKt.rememberBottomSheetNavigator(null, composer, 0, 1);
        }
        if ((defaultFlags & 4) != 0) {
            // The default controller is built around bottomSheetNavigator, so the navigator must
            // be settled first. With defaultFlags 6, it is the navigator remembered just above.
            appNavController = NavHostControllerKt.rememberNavController(new Navigator[]{bottomSheetNavigator}, composer, 0);
        }
        if ((defaultFlags & 8) != 0) {
            Object scope = composer.rememberedValue();
            if (scope == Composer.Companion.getEmpty()) {
                scope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                composer.updateRememberedValue(scope);
            }
            uiCoroutineScope = (CoroutineScope) scope;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-437736762, changedFlags, -1, "food.scanner.ui.rememberFsApplicationState (FsApplicationState.kt:27)");
        }
        composer.startReplaceGroup(1232921190);
        // The state is rebuilt when an input changed or nothing is remembered yet.
        boolean changed = ((changedFlags & 0xe ^ 6) > 4 && composer.changed(scaffoldState) || (changedFlags & 6) == 4)
                | (((changedFlags & 0x70 ^ 0x30) <= 32 || !composer.changed(bottomSheetNavigator)) && (changedFlags & 0x30) != 32 ? false : navigatorChanged) | composer.changed(appNavController) | composer.changed(uiCoroutineScope);
        Object state = composer.rememberedValue();
        // A changed input replaces the remembered NavAppState with a new one; otherwise the same
        // instance is returned.
        if (changed || state == Composer.Companion.getEmpty()) {
            state = new NavAppState(scaffoldState, bottomSheetNavigator, appNavController, uiCoroutineScope);
            composer.updateRememberedValue(state);
        }
        NavAppState navAppState = (NavAppState) state;
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return navAppState;
    }
}
