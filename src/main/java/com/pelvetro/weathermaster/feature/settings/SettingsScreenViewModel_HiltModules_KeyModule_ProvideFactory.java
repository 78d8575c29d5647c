/*
 * Supplies the key-set marker for SettingsScreenViewModel as a Dagger factory. create returns one
 * shared instance. get and provide both forward to KeyModule.provide, which returns true.
 */
package com.pelvetro.weathermaster.feature.settings;

import dagger.internal.Factory;

public final class SettingsScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SettingsScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SettingsScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class builds the single instance only when create first reads it, relying on class
   * initialization for laziness.
   */
  private static final class InstanceHolder {
    static final SettingsScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingsScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
