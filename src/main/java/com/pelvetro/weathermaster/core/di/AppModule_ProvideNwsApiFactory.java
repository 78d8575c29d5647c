/*
 * Supplies NwsApi from AppModule through one shared, stateless factory.
 */
package com.pelvetro.weathermaster.core.di;

import com.pelvetro.weathermaster.core.network.sources.weather.nws.NwsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideNwsApiFactory implements Factory<NwsApi> {
  @Override
  public NwsApi get() {
    return provideNwsApi();
  }

  public static AppModule_ProvideNwsApiFactory create() {
    // Returns the single instance held by InstanceHolder, built on first access.
    return InstanceHolder.INSTANCE;
  }

  public static NwsApi provideNwsApi() {
    // A null from AppModule surfaces as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNwsApi());
  }

  private static final class InstanceHolder {
    static final AppModule_ProvideNwsApiFactory INSTANCE = new AppModule_ProvideNwsApiFactory();
  }
}
