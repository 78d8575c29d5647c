/*
 * Names LocationsScreenViewModel as a string key for the binds map entry, with a static field
 * typed as that class.
 */
package com.pelvetro.weathermaster.feature.locations;

public final class LocationsScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.pelvetro.weathermaster.feature.locations.LocationsScreenViewModel";

  static LocationsScreenViewModel keepFieldType;
}
