/*
 * Names SearchScreenViewModel as a string key for the binds map entry, with a static field of that
 * type.
 */
package com.pelvetro.weathermaster.feature.search;

public final class SearchScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.pelvetro.weathermaster.feature.search.SearchScreenViewModel";

  static SearchScreenViewModel keepFieldType;
}
