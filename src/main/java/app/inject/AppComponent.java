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

import food.scanner.MainViewModel;

import javax.inject.Singleton;

/**
 * The app's object graph, for Dagger's processor (no Hilt processor runs): the singleton
 * component over ViewModelComponentBase, and under it the activity-retained (FragmentComponentBase),
 * activity (ActivityComponentBase) and view-model (ServiceComponentBase) components. Every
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
public abstract class AppComponent extends ViewModelComponentBase {

  @Module(subcomponents = RetainedComponent.class)
  public interface RetainedBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(RetainedComponent.Builder builder);
  }

  @ActivityRetainedScoped
  @Subcomponent(
      modules = {
        HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
        HiltWrapper_ActivitySavedStateHandleModule.class,
        ViewModelKeys.class,
        RetainedComponent.ChildBuilderModule.class
      })
  public abstract static class RetainedComponent extends FragmentComponentBase {
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {}

    @Module(subcomponents = {ActivityC.class, ViewModelC.class})
    public interface ChildBuilderModule {
      @Binds
      ActivityComponentBuilder bindActivity(ActivityC.Builder builder);

      @Binds
      ViewModelComponentBuilder bindViewModel(ViewModelC.Builder builder);
    }
  }

  @ActivityScoped
  @Subcomponent(modules = HiltWrapper_DefaultViewModelFactories_ActivityModule.class)
  public abstract static class ActivityC extends ActivityComponentBase {
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {}
  }

  @ViewModelScoped
  @Subcomponent(
      modules = {HiltWrapper_HiltViewModelFactory_ViewModelModule.class, ViewModelBindings.class})
  public abstract static class ViewModelC extends ServiceComponentBase {
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {}
  }

  /** The set of view-model classes Hilt's factory creates (the others go to the default factory). */
  @Module
  public abstract static class ViewModelKeys {
    @Provides
    @IntoMap
    @ClassKey(MainViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean mainViewModel() {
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
    @ClassKey(viewmodel.OnboardingViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean onboardingViewModel() {
      return true;
    }
  }

  /** Each registered view model, by its class. */
  @Module
  public interface ViewModelBindings {
    @Binds
    @IntoMap
    @ClassKey(MainViewModel.class)
    @HiltViewModelMap
    ViewModel mainViewModel(MainViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(paywall.PaywallViewModel.class)
    @HiltViewModelMap
    ViewModel paywallViewModel(paywall.PaywallViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(viewmodel.OnboardingViewModel.class)
    @HiltViewModelMap
    ViewModel onboardingViewModel(viewmodel.OnboardingViewModel viewModel);
  }
}
