/*
 * Supplies GeoNamesTimezoneApi from AppModule with no inputs, through a single shared factory
 * instance.
 */
package com.pelvetro.weathermaster.core.di;

import com.pelvetro.weathermaster.core.network.sources.search.geonames.timezone.GeoNamesTimezoneApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideGeoNamesTimezoneApiFactory implements Factory<GeoNamesTimezoneApi> {
  @Override
  public GeoNamesTimezoneApi get() {
    return provideGeoNamesTimezoneApi();
  }

  public static AppModule_ProvideGeoNamesTimezoneApiFactory create() {
    // Same holder idiom: INSTANCE is built on first use of InstanceHolder, once per class loader,
    // without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static GeoNamesTimezoneApi provideGeoNamesTimezoneApi() {
    // A null from AppModule becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGeoNamesTimezoneApi());
  }

  private static final class InstanceHolder {
    static final AppModule_ProvideGeoNamesTimezoneApiFactory INSTANCE = new AppModule_ProvideGeoNamesTimezoneApiFactory();
  }
}
