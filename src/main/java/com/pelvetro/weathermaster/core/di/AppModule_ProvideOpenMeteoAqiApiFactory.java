/*
 * Hands Dagger the Open-Meteo air-quality API. The static provideOpenMeteoAqiApi lets the
 * component call the module without a factory object, and get() routes through it.
 */
package com.pelvetro.weathermaster.core.di;

import com.pelvetro.weathermaster.core.network.sources.airquality.openmeteo.OpenMeteoAqiApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This factory has no dependencies, so a single shared instance from the holder serves all
 * requests.
 */
public final class AppModule_ProvideOpenMeteoAqiApiFactory implements Factory<OpenMeteoAqiApi> {
  @Override
  public OpenMeteoAqiApi get() {
    return provideOpenMeteoAqiApi();
  }

  public static AppModule_ProvideOpenMeteoAqiApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OpenMeteoAqiApi provideOpenMeteoAqiApi() {
    // Turns a null from the module into a NullPointerException instead of passing it into the
    // graph.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOpenMeteoAqiApi());
  }

  private static final class InstanceHolder {
    static final AppModule_ProvideOpenMeteoAqiApiFactory INSTANCE = new AppModule_ProvideOpenMeteoAqiApiFactory();
  }
}
