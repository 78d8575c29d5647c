/*
 * Carries the class name string used as the lazy key for the key-set entry.
 */
package com.pelvetro.weathermaster.feature.daily;

public final class DailyScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DailyScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "com.pelvetro.weathermaster.feature.daily.DailyScreenViewModel";
}
