/*
 * Names MainScreenViewModel as a string key for the binds map entry, with a static field of that
 * type.
 */
package com.pelvetro.weathermaster.feature.main;

public final class MainScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.pelvetro.weathermaster.feature.main.MainScreenViewModel";

  static MainScreenViewModel keepFieldType;
}
