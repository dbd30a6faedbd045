package app.navigation;

import effects.CompositionScopes;

import androidx.compose.material.ScaffoldKt;
import androidx.compose.material.navigation.BottomSheetNavigator;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;

import kotlin.coroutines.EmptyCoroutineContext;

import coroutines.UiCoroutineScope;

import navcontroller.AppNavController;

import scaffold.ScaffoldState;

import sheets.BottomSheetNavigators;

public abstract class FsApplicationStateKt {
    public static final NavAppState rememberFsApplicationState(ScaffoldState scaffoldState, BottomSheetNavigator bottomSheetNavigator, AppNavController appNavController, UiCoroutineScope uiCoroutineScope, Composer composer, int i, int i2) {
        composer.T(-437736762);
        boolean navigatorChanged = true;
        if ((i2 & 1) != 0) {
            scaffoldState = ScaffoldKt.g(null, null, composer, 0, 3);
        }
        if ((i2 & 2) != 0) {
            bottomSheetNavigator = BottomSheetNavigators.remember(null, composer, 0, 1);
        }
        if ((i2 & 4) != 0) {
            appNavController = NavHostControllerKt.e(new Navigator[]{bottomSheetNavigator}, composer, 0);
        }
        if ((i2 & 8) != 0) {
            Object scope = composer.f();
            if (scope == Composer.a.a()) {
                scope = CompositionScopes.create(EmptyCoroutineContext.d, composer);
                composer.K(scope);
            }
            uiCoroutineScope = (UiCoroutineScope) scope;
        }
        if (ComposerKt.H()) {
            ComposerKt.P(-437736762, i, -1, "food.scanner.ui.rememberFsApplicationState (FsApplicationState.kt:27)");
        }
        composer.T(1232921190);
        // The state is rebuilt when an input changed or nothing is remembered yet.
        boolean changed = ((i & 0xe ^ 6) > 4 && composer.S(scaffoldState) || (i & 6) == 4)
                | (((i & 0x70 ^ 0x30) <= 32 || !composer.S(bottomSheetNavigator)) && (i & 0x30) != 32 ? false : navigatorChanged) | composer.S(appNavController) | composer.S(uiCoroutineScope);
        Object state = composer.f();
        if (changed || state == Composer.a.a()) {
            state = new NavAppState(scaffoldState, bottomSheetNavigator, appNavController, uiCoroutineScope);
            composer.K(state);
        }
        NavAppState navAppState = (NavAppState) state;
        composer.J();
        if (ComposerKt.H()) {
            ComposerKt.O();
        }
        composer.J();
        return navAppState;
    }
}
