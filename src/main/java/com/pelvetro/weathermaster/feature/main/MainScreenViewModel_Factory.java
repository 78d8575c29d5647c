/*
 * Builds MainScreenViewModel, which takes no dependencies. create hands out one shared factory
 * instance, while each get makes a new view model through newInstance.
 */
package com.pelvetro.weathermaster.feature.main;

import dagger.internal.Factory;

public final class MainScreenViewModel_Factory implements Factory<MainScreenViewModel> {
  @Override
  public MainScreenViewModel get() {
    return newInstance();
  }

  public static MainScreenViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MainScreenViewModel newInstance() {
    return new MainScreenViewModel();
  }

  private static final class InstanceHolder {
    static final MainScreenViewModel_Factory INSTANCE = new MainScreenViewModel_Factory();
  }
}
