/*
 * Holds the fully qualified WeatherViewModel class name that serves as the lazy map key for
 * KeyModule's entry.
 */
package com.pelvetro.weathermaster.feature.shared;

public final class WeatherViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.pelvetro.weathermaster.feature.shared.WeatherViewModel";

  static WeatherViewModel keepFieldType;

  public WeatherViewModel_HiltModules_KeyModule_Provide_LazyMapKey() {
  }
}
