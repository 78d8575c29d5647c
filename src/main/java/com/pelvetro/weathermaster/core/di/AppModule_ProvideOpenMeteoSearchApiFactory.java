/*
 * Hands Dagger the Open-Meteo geocoding API. get() and the static method both end in
 * AppModule.provideOpenMeteoSearchApi, which builds a new Retrofit service on each call.
 */
package com.pelvetro.weathermaster.core.di;

import com.pelvetro.weathermaster.core.network.sources.search.openmeteo.OpenMeteoSearchApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This factory has no dependencies, so a single shared instance from the holder serves all
 * requests.
 */
public final class AppModule_ProvideOpenMeteoSearchApiFactory implements Factory<OpenMeteoSearchApi> {
  @Override
  public OpenMeteoSearchApi get() {
    return provideOpenMeteoSearchApi();
  }

  /**
   * Every caller shares one factory, which is possible because it holds no fields.
   */
  public static AppModule_ProvideOpenMeteoSearchApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OpenMeteoSearchApi provideOpenMeteoSearchApi() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOpenMeteoSearchApi());
  }

  private static final class InstanceHolder {
    static final AppModule_ProvideOpenMeteoSearchApiFactory INSTANCE = new AppModule_ProvideOpenMeteoSearchApiFactory();
  }
}
