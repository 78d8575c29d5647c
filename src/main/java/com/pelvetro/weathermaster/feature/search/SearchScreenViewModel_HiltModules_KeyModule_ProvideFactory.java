/*
 * Supplies the key-set marker for SearchScreenViewModel as a Dagger factory. create returns one
 * shared instance. get and provide both forward to KeyModule.provide, which returns true.
 */
package com.pelvetro.weathermaster.feature.search;

import dagger.internal.Factory;

public final class SearchScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class builds the single instance lazily, the first time create reads it.
   */
  private static final class InstanceHolder {
    static final SearchScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
