/*
 * Registers IntroScreenViewModel in Hilt's view model map through two modules. BindsModule maps
 * the class key to the injected instance, typed as ViewModel. KeyModule adds the same class key to
 * the key set with a true marker, so the view model is listed as one Hilt can inject.
 */
package com.pelvetro.weathermaster.feature.intro;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class IntroScreenViewModel_HiltModules {
  private IntroScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @LazyClassKey(IntroScreenViewModel.class)
    @IntoMap
    @HiltViewModelMap
    public abstract ViewModel binds(IntroScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @LazyClassKey(IntroScreenViewModel.class)
    @IntoMap
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
