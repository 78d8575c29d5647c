/*
 * Declares the dependency-injection component tree for the application: a singleton root
 * component, the subcomponents beneath it, and the modules that attach each subcomponent's builder
 * to its parent. Control flows downward: SingletonC installs the builder modules for
 * ActivityRetainedC and ServiceC, ActivityRetainedC installs those for ViewModelC and ActivityC,
 * ActivityC installs those for FragmentC and ViewC, and FragmentC installs the one for
 * ViewWithFragmentC. Each component also implements entry-point interfaces, so the Hilt managers
 * can fetch a child builder or an injector from an existing component instance. Moving a module to
 * another component changes which bindings it can see and how long its objects live.
 */
package com.pelvetro.weathermaster;

import com.pelvetro.weathermaster.core.di.AppModule;
import com.pelvetro.weathermaster.feature.daily.DailyScreenViewModel_HiltModules;
import com.pelvetro.weathermaster.feature.intro.IntroScreenViewModel_HiltModules;
import com.pelvetro.weathermaster.feature.locations.LocationsScreenViewModel_HiltModules;
import com.pelvetro.weathermaster.feature.main.MainScreenViewModel_HiltModules;
import com.pelvetro.weathermaster.feature.search.SearchScreenViewModel_HiltModules;
import com.pelvetro.weathermaster.feature.settings.SettingsScreenViewModel_HiltModules;
import com.pelvetro.weathermaster.feature.shared.WeatherViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

public final class WeatherMasterApplication_HiltComponents {
  /**
   * Private so the holder is never instantiated; it only groups the nested component and module
   * types.
   */
  private WeatherMasterApplication_HiltComponents() {
  }

  /**
   * Makes ServiceC a child of the component that installs this module, which is SingletonC. It
   * binds ServiceC's builder to Hilt's ServiceComponentBuilder, so ServiceComponentManager can
   * build service components through the generic type.
   */
  @Module(
      subcomponents = WeatherMasterApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Same pattern for ActivityRetainedC; installed in SingletonC, so the retained component can see
   * application-level bindings.
   */
  @Module(
      subcomponents = WeatherMasterApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so every ActivityC is built from a retained component and
   * inherits its bindings.
   */
  @Module(
      subcomponents = WeatherMasterApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC rather than
   * its child, so view models cannot reach activity-level bindings.
   */
  @Module(
      subcomponents = WeatherMasterApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so a view component's parent is the activity component.
   */
  @Module(
      subcomponents = WeatherMasterApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, so fragment components see activity bindings.
   */
  @Module(
      subcomponents = WeatherMasterApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed only in FragmentC, so ViewWithFragmentC exists only beneath a fragment component.
   */
  @Module(
      subcomponents = WeatherMasterApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Activity-level component. Its modules supply activity bindings and default view-model
   * factories, and it implements MainActivity_GeneratedInjector, so the main activity is injected
   * from here. The FragmentC and ViewC builder modules make those two its children. The builder
   * entry points let the fragment and view managers get those builders from an activity component
   * instance.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          WeatherMasterApplication_HiltComponents.FragmentCBuilderModule.class,
          WeatherMasterApplication_HiltComponents.ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * View-model component, made of HiltViewModelFactory's module plus one BindsModule per view
   * model. Each view model listed here also has a KeyModule in ActivityRetainedC, so keep the two
   * lists in step when adding or removing a view model.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          DailyScreenViewModel_HiltModules.BindsModule.class,
          IntroScreenViewModel_HiltModules.BindsModule.class,
          LocationsScreenViewModel_HiltModules.BindsModule.class,
          MainScreenViewModel_HiltModules.BindsModule.class,
          SearchScreenViewModel_HiltModules.BindsModule.class,
          SettingsScreenViewModel_HiltModules.BindsModule.class,
          WeatherViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Retained component, scoped with ActivityRetainedScoped, so bindings that carry that scope are
   * shared by every ActivityC and ViewModelC built from one instance. It holds the view models'
   * KeyModules, the lifecycle and SavedStateHandle modules, and the builder modules for its two
   * children.
   */
  @Subcomponent(
      modules = {
          DailyScreenViewModel_HiltModules.KeyModule.class,
          IntroScreenViewModel_HiltModules.KeyModule.class,
          LocationsScreenViewModel_HiltModules.KeyModule.class,
          MainScreenViewModel_HiltModules.KeyModule.class,
          SearchScreenViewModel_HiltModules.KeyModule.class,
          SettingsScreenViewModel_HiltModules.KeyModule.class,
          WeatherViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          ViewModelCBuilderModule.class,
          ActivityCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Fragment component. It implements FragmentEntryPoint for default view-model factories and
   * exposes the ViewWithFragmentC builder to the view manager.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View component with no modules of its own; all its bindings come from ActivityC and the
   * components above it.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Component for views under a fragment; its parent is FragmentC, so it also sees fragment
   * bindings.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Service component and child of SingletonC; it installs no modules, so services see only
   * application-level bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root component. ApplicationContextModule supplies the application Context, and AppModule
   * supplies the app's own bindings, such as the DAOs, APIs and repositories made by the factories
   * below. Both the jakarta and javax Singleton annotations are present, so bindings scoped with
   * either one are accepted here. It implements WeatherMasterApplication_GeneratedInjector to
   * inject the application object, plus the entry points that hand out the activity-retained and
   * service builders.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          AppModule.class,
          WeatherMasterApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements WeatherMasterApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
