/*
 * Registers WeatherViewModel with Hilt's view model maps through two Dagger modules, both keyed
 * lazily by the WeatherViewModel class. KeyModule adds the class to the key set, and BindsModule
 * maps the same key to the instance, typed as ViewModel.
 */
package com.pelvetro.weathermaster.feature.shared;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class WeatherViewModel_HiltModules {
  private WeatherViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WeatherViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence matters here; the boolean value is a placeholder.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WeatherViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WeatherViewModel weatherViewModel);
  }
}
