/*
 * Supplies the Boolean key-set marker for DailyScreenViewModel by delegating to KeyModule.provide,
 * which returns true. create hands back one shared instance held in a nested holder class.
 */
package com.pelvetro.weathermaster.feature.daily;

import dagger.internal.Factory;

public final class DailyScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DailyScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DailyScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded on the first create call, which gives a single instance without locking.
   */
  private static final class InstanceHolder {
    static final DailyScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DailyScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
