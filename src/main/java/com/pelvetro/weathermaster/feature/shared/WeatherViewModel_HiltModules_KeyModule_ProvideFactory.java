/*
 * Dagger factory for KeyModule's marker value. The create method returns one shared instance, and
 * get delegates to KeyModule.provide.
 */
package com.pelvetro.weathermaster.feature.shared;

import dagger.internal.Factory;

public final class WeatherViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WeatherViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WeatherViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built on first access to this holder class, and JVM class initialization creates
   * it only once.
   */
  private static final class InstanceHolder {
    static final WeatherViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WeatherViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
