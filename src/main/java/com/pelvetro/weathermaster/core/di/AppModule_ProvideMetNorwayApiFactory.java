/*
 * Supplies MetNorwayApi from AppModule; because it needs no inputs, it is served by one lazily
 * created factory instance.
 */
package com.pelvetro.weathermaster.core.di;

import com.pelvetro.weathermaster.core.network.sources.weather.metnorway.MetNorwayApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMetNorwayApiFactory implements Factory<MetNorwayApi> {
  @Override
  public MetNorwayApi get() {
    return provideMetNorwayApi();
  }

  public static AppModule_ProvideMetNorwayApiFactory create() {
    // InstanceHolder defers creation until the first create() call, and its class initialization
    // runs only once.
    return InstanceHolder.INSTANCE;
  }

  public static MetNorwayApi provideMetNorwayApi() {
    // No caching: every call goes back to AppModule.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMetNorwayApi());
  }

  private static final class InstanceHolder {
    static final AppModule_ProvideMetNorwayApiFactory INSTANCE = new AppModule_ProvideMetNorwayApiFactory();
  }
}
