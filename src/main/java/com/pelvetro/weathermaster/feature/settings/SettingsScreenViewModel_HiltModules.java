/*
 * Registers SettingsScreenViewModel in Hilt's view model maps under a lazy class key. KeyModule
 * adds the key to the key set. BindsModule maps the same key to the injected view model, exposed
 * as a ViewModel.
 */
package com.pelvetro.weathermaster.feature.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class SettingsScreenViewModel_HiltModules {
  private SettingsScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SettingsScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean is only a marker; what matters is that the key is present in the set.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SettingsScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SettingsScreenViewModel viewModel);
  }
}
