/*
 * Registers DailyScreenViewModel in Hilt's view model map through two modules. BindsModule maps
 * the class key to the injected instance, typed as ViewModel. KeyModule adds the same class key to
 * the key set with a true marker, so the view model is listed as one Hilt can inject.
 */
package com.pelvetro.weathermaster.feature.daily;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class DailyScreenViewModel_HiltModules {
  private DailyScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @LazyClassKey(DailyScreenViewModel.class)
    @IntoMap
    @HiltViewModelMap
    public abstract ViewModel binds(DailyScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @LazyClassKey(DailyScreenViewModel.class)
    @IntoMap
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
