/*
 * Composes RecipeInfoScreen with a hard-coded sample recipe and two remembered callbacks that do
 * nothing, shared as a single INSTANCE. invoke unboxes the arguments and calls render. When the
 * group is not skipped, render builds the sample RecipeNutrition and RecipeUiModel. It then looks
 * up or creates each callback inside its own replace group and passes all three to the screen.
 * Otherwise the group is skipped and its earlier output stays as it was.
 */
package yf;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.recipe.RecipeUiModel;

import food.scanner.ui.screen.recipes.info.RecipeInfoKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.nutrition.RecipeNutrition;

/* Lambda of RecipeInfo.kt. */
public final class RecipeInfoPreviewLambda implements Function2 {
    public static final RecipeInfoPreviewLambda INSTANCE = new RecipeInfoPreviewLambda();

    /**
     * Both callbacks are no-ops that return Unit, so actions on the screen have no effect here.
     */
    private static final Unit ignoreFirst() {
        return Unit.INSTANCE;
    }

    private static final Unit ignoreSecond() {
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int changed) {
        // The same skip test as the other function objects here: only flags whose low two bits
        // equal 2, on a skipping composer, bypass the body.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-593198306, changed, -1, "food.scanner.ui.screen.recipes.info.ComposableSingletons$RecipeInfoKt.lambda-3.<anonymous> (RecipeInfo.kt:333)");
            }
            // Fixed sample values, so every composition shows the same recipe.
            RecipeNutrition recipeNutrition = new RecipeNutrition("440", "34", "12", "32", null, null, "32", null, 176, null);
            // These lists are rebuilt on each composition that is not skipped.
            List ingredients = CollectionsKt.listOf("200g sea salt", "50g light brown sugar", "1kg skinless, boneless organic pork belly");
            // Three step strings in display order, written as plain literals rather than string
            // resources.
            List steps = CollectionsKt.listOf("Tip the salt and sugar into a freezer bag and shake well. Slip the pork into the bag, seal and scrunch around with your hands until the pork is completely covered in the cure.", "Lay the pork flat in the fridge and leave for five days, turning occasionally. The dry cure will turn into a wet brine as the liquid is released from the meat.", "After the five days, lift the pork from the bag, rinse it off and pat it dry. It\u2019s now ready to slice into rashers and cook. Will keep in an airtight container for one week.");
            // Every argument is positional, so adding or reordering RecipeUiModel parameters
            // changes which value lands in which field.
            RecipeUiModel recipeUiModel = new RecipeUiModel(null, "Home-cured streaky bacon", "Curing your own bacon takes just three ingredients and requires your time rather than effort. For the best-quality bacon, buy the best pork you can find", "", 600, 3, 3, "440 kcal", "10 min", recipeNutrition, "4 serving", ingredients, steps, CollectionsKt.listOf("Breakfast", "Brunch"), CollectionsKt.listOf("Gluten-free"), CollectionsKt.listOf("Cheese", "Potato", "Tomato", "Lunch", "<15 min", "Vegan", "601-1000 kcal"), true, 1, null);
            // Remembered values are matched by the order of their calls. Moving, adding or
            // removing a lookup here changes which stored value each one receives.
            composer.startReplaceGroup(-1463312297);
            // Returns the value stored in this slot by an earlier composition, or Composer.Empty
            // on the first one.
            Object rememberedNavigateUp = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // The lambda is created only on the first composition. Later passes reuse the stored
            // instance, so the screen always gets the same callback.
            if (rememberedNavigateUp == companion.getEmpty()) {
                rememberedNavigateUp = (Function0) () -> ignoreFirst();
                // Stores the new lambda in the slot, so the next composition finds it instead of
                // Empty.
                composer.updateRememberedValue(rememberedNavigateUp);
            }
            Function0 navigateUp = (Function0) rememberedNavigateUp;
            // Each replace group is closed before the next lookup opens its own, keeping the two
            // slots apart.
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1463311017);
            Object rememberedOnFavoriteClicked = composer.rememberedValue();
            // This works like the first lookup, but it has its own key, so the two stored
            // callbacks never mix.
            if (rememberedOnFavoriteClicked == companion.getEmpty()) {
                rememberedOnFavoriteClicked = (Function0) () -> ignoreSecond();
                composer.updateRememberedValue(rememberedOnFavoriteClicked);
            }
            Function0 onFavoriteClicked = (Function0) rememberedOnFavoriteClicked;
            composer.endReplaceGroup();
            // Both callbacks are the remembered no-ops, so the screen shows the recipe but nothing
            // reacts to its actions.
            RecipeInfoKt.RecipeInfoScreen(recipeUiModel, navigateUp, onFavoriteClicked, composer, 432);
            // Checked again instead of reusing the earlier check, so the trace end depends on the
            // tracing state at this point.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }

        } else {
            // On a skip, the remembered callbacks and the screen's earlier output stay in place.
            composer.skipToGroupEnd();
        }
    }

    // Kotlin/Java invoke signature: (Object, Object)Object
    @Override
    public Object invoke(Object composer, Object changed) {
        // The flags arrive boxed and are read as an int through Number before render decides
        // whether to skip.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
