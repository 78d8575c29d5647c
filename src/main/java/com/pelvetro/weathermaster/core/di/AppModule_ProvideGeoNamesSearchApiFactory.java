/*
 * Supplies GeoNamesSearchApi from AppModule; it needs no inputs, so one shared, stateless factory
 * instance serves every request.
 */
package com.pelvetro.weathermaster.core.di;

import com.pelvetro.weathermaster.core.network.sources.search.geonames.GeoNamesSearchApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideGeoNamesSearchApiFactory implements Factory<GeoNamesSearchApi> {
  @Override
  public GeoNamesSearchApi get() {
    return provideGeoNamesSearchApi();
  }

  public static AppModule_ProvideGeoNamesSearchApiFactory create() {
    // Returns the holder's instance, created lazily when InstanceHolder is first loaded; JVM class
    // initialization makes that creation happen once, even across threads.
    return InstanceHolder.INSTANCE;
  }

  public static GeoNamesSearchApi provideGeoNamesSearchApi() {
    // Keeps no cached API; every call reaches AppModule again.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGeoNamesSearchApi());
  }

  private static final class InstanceHolder {
    static final AppModule_ProvideGeoNamesSearchApiFactory INSTANCE = new AppModule_ProvideGeoNamesSearchApiFactory();
  }
}
