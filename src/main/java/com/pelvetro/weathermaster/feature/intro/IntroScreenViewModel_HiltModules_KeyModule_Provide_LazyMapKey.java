/*
 * Carries the class name string used as the lazy key for the key-set entry.
 */
package com.pelvetro.weathermaster.feature.intro;

public final class IntroScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static IntroScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "com.pelvetro.weathermaster.feature.intro.IntroScreenViewModel";
}
