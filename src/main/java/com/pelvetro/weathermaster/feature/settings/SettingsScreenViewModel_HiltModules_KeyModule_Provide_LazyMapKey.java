/*
 * Names SettingsScreenViewModel as a string key for the key-set entry, with a static field typed
 * as that class.
 */
package com.pelvetro.weathermaster.feature.settings;

public final class SettingsScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.pelvetro.weathermaster.feature.settings.SettingsScreenViewModel";

  static SettingsScreenViewModel keepFieldType;
}
