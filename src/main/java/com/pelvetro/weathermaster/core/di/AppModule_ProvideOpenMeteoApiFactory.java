/*
 * Hands Dagger the Open-Meteo forecast API. get() calls the module every time, so a single API
 * object per graph comes from the component's scoping, not from this class.
 */
package com.pelvetro.weathermaster.core.di;

import com.pelvetro.weathermaster.core.network.sources.weather.openmeteo.OpenMeteoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This factory has no dependencies, so a single shared instance from the holder serves all
 * requests.
 */
public final class AppModule_ProvideOpenMeteoApiFactory implements Factory<OpenMeteoApi> {
  @Override
  public OpenMeteoApi get() {
    return provideOpenMeteoApi();
  }

  public static AppModule_ProvideOpenMeteoApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OpenMeteoApi provideOpenMeteoApi() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOpenMeteoApi());
  }

  /**
   * Initialised once, on the first create(), under the JVM's class-initialisation lock.
   */
  private static final class InstanceHolder {
    static final AppModule_ProvideOpenMeteoApiFactory INSTANCE = new AppModule_ProvideOpenMeteoApiFactory();
  }
}
