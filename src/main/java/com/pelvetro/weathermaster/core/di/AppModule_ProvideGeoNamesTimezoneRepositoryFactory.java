/*
 * Produces GeoNamesTimezoneRepository: get() fetches the timezone API from its provider, passes it
 * to AppModule.provideGeoNamesTimezoneRepository and null-checks the result. The API is imported
 * from geonames.timezone, while the repository sits directly under geonames.
 */
package com.pelvetro.weathermaster.core.di;

import com.pelvetro.weathermaster.core.network.sources.search.geonames.GeoNamesTimezoneRepository;
import com.pelvetro.weathermaster.core.network.sources.search.geonames.timezone.GeoNamesTimezoneApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideGeoNamesTimezoneRepositoryFactory implements Factory<GeoNamesTimezoneRepository> {
  /**
   * Resolved on every get(); nothing is cached in the factory.
   */
  private final Provider<GeoNamesTimezoneApi> apiProvider;

  private AppModule_ProvideGeoNamesTimezoneRepositoryFactory(
      Provider<GeoNamesTimezoneApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GeoNamesTimezoneRepository get() {
    return provideGeoNamesTimezoneRepository(apiProvider.get());
  }

  public static AppModule_ProvideGeoNamesTimezoneRepositoryFactory create(
      Provider<GeoNamesTimezoneApi> apiProvider) {
    // Returns a fresh factory on each create() call; the caller decides how many to keep.
    return new AppModule_ProvideGeoNamesTimezoneRepositoryFactory(apiProvider);
  }

  public static GeoNamesTimezoneRepository provideGeoNamesTimezoneRepository(
      GeoNamesTimezoneApi api) {
    // checkNotNullFromProvides turns a null from AppModule into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGeoNamesTimezoneRepository(api));
  }
}
