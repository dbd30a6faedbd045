/*
 * Assembles a Dagger graph that Hilt's Android managers can walk. The root component holds the
 * singleton bindings from the listed modules and, through RetainedBuilderModule, a builder for the
 * retained subcomponent. The retained subcomponent in turn offers builders for the activity and
 * view-model subcomponents. Each builder is exposed under Hilt's own builder interface, which is
 * the type the Hilt managers ask for. View models pass through two maps: the key set, seen by the
 * activity's factory, decides which classes Hilt creates, and the bindings map, installed in the
 * view-model subcomponent, supplies the instance.
 */
package app.inject;

import androidx.lifecycle.ViewModel;

import app.di.AnalyticsModule;
import app.di.DataStoreModule;
import app.di.DatabaseModule;
import app.di.NetworkModule;
import app.di.SingletonModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import javax.inject.Singleton;

/**
 * The app's object graph, for Dagger's processor (no Hilt processor runs): the singleton
 * component over SingletonComponentBase, and under it the activity-retained (ActivityRetainedComponentBase),
 * activity (ActivityComponentBase) and view-model (ViewModelComponentBase) components. Every
 * {@code @HiltViewModel} class is registered in {@link ViewModelKeys} and {@link ViewModelBindings}.
 */
@Singleton
@Component(
    modules = {
      ApplicationContextModule.class,
      SingletonModule.class,
      DataStoreModule.class,
      DatabaseModule.class,
      NetworkModule.class,
      AnalyticsModule.class,
      AppComponent.RetainedBuilderModule.class
    })
public abstract class AppComponent extends SingletonComponentBase {

  // Listing RetainedComponent as a subcomponent makes Dagger supply its Builder inside the root
  // component. The @Binds below then serves that builder wherever an
  // ActivityRetainedComponentBuilder is asked for, including the entry point that
  // SingletonComponentBase implements.
  @Module(subcomponents = RetainedComponent.class)
  public interface RetainedBuilderModule {
    /**
     * No body is needed: Dagger serves the builder it supplies for RetainedComponent under Hilt's
     * wider builder type.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(RetainedComponent.Builder builder);
  }

  // Carries @ActivityRetainedScoped, so a binding with that scope installed here lives as long as
  // one retained component, which outlives an activity's configuration changes. Dagger accepts a
  // scoped binding only in a component with the matching scope annotation. That is why the root
  // and each subcomponent here carry their own scope.
  @ActivityRetainedScoped
  @Subcomponent(
      modules = {
        HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
        HiltWrapper_ActivitySavedStateHandleModule.class,
        ViewModelKeys.class,
        RetainedComponent.ChildBuilderModule.class
      })
  public abstract static class RetainedComponent extends ActivityRetainedComponentBase {
    // Inherits every builder method from ActivityRetainedComponentBuilder, so the body stays empty
    // and Dagger supplies the implementation.
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {}

    // Declares the activity and view-model subcomponents as children of the retained one. Both
    // therefore see retained bindings, such as those from the lifecycle and saved-state modules
    // and the view-model key set. This declaration also makes their builders available to the two
    // @Binds below.
    @Module(subcomponents = {ActivitySubcomponent.class, ViewModelSubcomponent.class})
    public interface ChildBuilderModule {
      // ActivityComponentManager reaches this builder through the entry point that
      // ActivityRetainedComponentBase implements.
      @Binds
      ActivityComponentBuilder bindActivity(ActivitySubcomponent.Builder builder);

      // Bound in the retained component, so the activity subcomponent below can reach it as well.
      // Hilt's factory builds one ViewModelSubcomponent from it for each view model it creates.
      @Binds
      ViewModelComponentBuilder bindViewModel(ViewModelSubcomponent.Builder builder);
    }
  }

  // Activities get their view-model factory through this module. The key set that the factory
  // consults is ViewModelKeys, which the activity sees because it is installed in the parent
  // retained component.
  @ActivityScoped
  @Subcomponent(modules = HiltWrapper_DefaultViewModelFactories_ActivityModule.class)
  public abstract static class ActivitySubcomponent extends ActivityComponentBase {
    /**
     * The body is empty for the same reason as RetainedComponent.Builder.
     */
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {}
  }

  // Holds the ViewModelBindings map, so each view model's dependencies are resolved in a fresh
  // subcomponent per instance. A @ViewModelScoped binding is therefore shared only within one view
  // model. Bindings from the retained and singleton ancestors are still visible here.
  @ViewModelScoped
  @Subcomponent(
      modules = {HiltWrapper_HiltViewModelFactory_ViewModelModule.class, ViewModelBindings.class})
  public abstract static class ViewModelSubcomponent extends ViewModelComponentBase {
    // The body is empty for the same reason as the other builders.
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {}
  }

  /** The set of view-model classes Hilt's factory creates (the others go to the default factory). */
  @Module
  public abstract static class ViewModelKeys {
    @Provides
    @IntoMap
    @ClassKey(food.scanner.MainViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean mainViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(viewmodel.OnboardingViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean onboardingViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(paywall.PaywallViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean paywallViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(app.ui.composables.LogAnalyticsViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean logAnalyticsViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(food.scanner.ui.screen.scan.ScanViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean scanViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(food.scanner.ui.screen.product.preview.ProductPreviewViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean productPreviewViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(food.scanner.ui.screen.product.details.ProductInfoViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean productInfoViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(food.scanner.ui.screen.search.SearchViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean searchViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(food.scanner.ui.screen.search.product.ProductSearchViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean productSearchViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(food.scanner.ui.screen.profile.ProfileViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean profileViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(food.scanner.ui.screen.profile.favorites.FavoritesViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean favoritesViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(food.scanner.ui.screen.profile.preferences.PreferencesViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean preferencesViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(food.scanner.ui.screen.profile.exceptions.ExceptionViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean exceptionViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(food.scanner.ui.screen.profile.exceptions.ExpandedExceptionViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean expandedExceptionViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(food.scanner.ui.screen.library.quiz.discoveryourcelf.SelfDiscoveryViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean selfDiscoveryViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(quiz.QuizResultViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean quizResultViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(food.scanner.ui.screen.recipes.RecipesViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean recipesViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(food.scanner.ui.screen.recipes.generated.list.GeneratedRecipeListViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean generatedRecipeListViewModel() {
      return true;
    }

    /**
     * Registered like any other view model. Whether several screens share one instance depends on
     * the ViewModelStoreOwner they request it from, not on this entry.
     */
    @Provides
    @IntoMap
    @ClassKey(food.scanner.ui.screen.recipes.generated.info.GeneratedRecipeSharedViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean generatedRecipeSharedViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(food.scanner.ui.screen.recipes.search.RecipeSearchViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean recipeSearchViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(app.filters.FiltersViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean filtersViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(food.scanner.ui.screen.recipes.recipelist.RecipeListViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean recipeListViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(food.scanner.ui.screen.recipes.info.RecipeInfoSharedViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean recipeInfoSharedViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(food.scanner.ui.screen.recipes.favorite.FavoriteRecipesViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean favoriteRecipesViewModel() {
      // A new view model needs an entry here and a matching one in ViewModelBindings, under the
      // same class key.
      return true;
    }
  }

  /** Each registered view model, by its class. */
  @Module
  public interface ViewModelBindings {
    @Binds
    @IntoMap
    @ClassKey(food.scanner.MainViewModel.class)
    @HiltViewModelMap
    ViewModel mainViewModel(food.scanner.MainViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(viewmodel.OnboardingViewModel.class)
    @HiltViewModelMap
    ViewModel onboardingViewModel(viewmodel.OnboardingViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(paywall.PaywallViewModel.class)
    @HiltViewModelMap
    ViewModel paywallViewModel(paywall.PaywallViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(app.ui.composables.LogAnalyticsViewModel.class)
    @HiltViewModelMap
    ViewModel logAnalyticsViewModel(app.ui.composables.LogAnalyticsViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(food.scanner.ui.screen.scan.ScanViewModel.class)
    @HiltViewModelMap
    ViewModel scanViewModel(food.scanner.ui.screen.scan.ScanViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(food.scanner.ui.screen.product.preview.ProductPreviewViewModel.class)
    @HiltViewModelMap
    ViewModel productPreviewViewModel(food.scanner.ui.screen.product.preview.ProductPreviewViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(food.scanner.ui.screen.product.details.ProductInfoViewModel.class)
    @HiltViewModelMap
    ViewModel productInfoViewModel(food.scanner.ui.screen.product.details.ProductInfoViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(food.scanner.ui.screen.search.SearchViewModel.class)
    @HiltViewModelMap
    ViewModel searchViewModel(food.scanner.ui.screen.search.SearchViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(food.scanner.ui.screen.search.product.ProductSearchViewModel.class)
    @HiltViewModelMap
    ViewModel productSearchViewModel(food.scanner.ui.screen.search.product.ProductSearchViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(food.scanner.ui.screen.profile.ProfileViewModel.class)
    @HiltViewModelMap
    ViewModel profileViewModel(food.scanner.ui.screen.profile.ProfileViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(food.scanner.ui.screen.profile.favorites.FavoritesViewModel.class)
    @HiltViewModelMap
    ViewModel favoritesViewModel(food.scanner.ui.screen.profile.favorites.FavoritesViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(food.scanner.ui.screen.profile.preferences.PreferencesViewModel.class)
    @HiltViewModelMap
    ViewModel preferencesViewModel(food.scanner.ui.screen.profile.preferences.PreferencesViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(food.scanner.ui.screen.profile.exceptions.ExceptionViewModel.class)
    @HiltViewModelMap
    ViewModel exceptionViewModel(food.scanner.ui.screen.profile.exceptions.ExceptionViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(food.scanner.ui.screen.profile.exceptions.ExpandedExceptionViewModel.class)
    @HiltViewModelMap
    ViewModel expandedExceptionViewModel(food.scanner.ui.screen.profile.exceptions.ExpandedExceptionViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(food.scanner.ui.screen.library.quiz.discoveryourcelf.SelfDiscoveryViewModel.class)
    @HiltViewModelMap
    ViewModel selfDiscoveryViewModel(food.scanner.ui.screen.library.quiz.discoveryourcelf.SelfDiscoveryViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(quiz.QuizResultViewModel.class)
    @HiltViewModelMap
    ViewModel quizResultViewModel(quiz.QuizResultViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(food.scanner.ui.screen.recipes.RecipesViewModel.class)
    @HiltViewModelMap
    ViewModel recipesViewModel(food.scanner.ui.screen.recipes.RecipesViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(food.scanner.ui.screen.recipes.generated.list.GeneratedRecipeListViewModel.class)
    @HiltViewModelMap
    ViewModel generatedRecipeListViewModel(food.scanner.ui.screen.recipes.generated.list.GeneratedRecipeListViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(food.scanner.ui.screen.recipes.generated.info.GeneratedRecipeSharedViewModel.class)
    @HiltViewModelMap
    ViewModel generatedRecipeSharedViewModel(food.scanner.ui.screen.recipes.generated.info.GeneratedRecipeSharedViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(food.scanner.ui.screen.recipes.search.RecipeSearchViewModel.class)
    @HiltViewModelMap
    ViewModel recipeSearchViewModel(food.scanner.ui.screen.recipes.search.RecipeSearchViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(app.filters.FiltersViewModel.class)
    @HiltViewModelMap
    ViewModel filtersViewModel(app.filters.FiltersViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(food.scanner.ui.screen.recipes.recipelist.RecipeListViewModel.class)
    @HiltViewModelMap
    ViewModel recipeListViewModel(food.scanner.ui.screen.recipes.recipelist.RecipeListViewModel viewModel);

    /**
     * As with GeneratedRecipeSharedViewModel, whether one instance is shared is decided by the
     * ViewModelStoreOwner, not here.
     */
    @Binds
    @IntoMap
    @ClassKey(food.scanner.ui.screen.recipes.info.RecipeInfoSharedViewModel.class)
    @HiltViewModelMap
    ViewModel recipeInfoSharedViewModel(food.scanner.ui.screen.recipes.info.RecipeInfoSharedViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(food.scanner.ui.screen.recipes.favorite.FavoriteRecipesViewModel.class)
    @HiltViewModelMap
    ViewModel favoriteRecipesViewModel(food.scanner.ui.screen.recipes.favorite.FavoriteRecipesViewModel viewModel);
  }
}
