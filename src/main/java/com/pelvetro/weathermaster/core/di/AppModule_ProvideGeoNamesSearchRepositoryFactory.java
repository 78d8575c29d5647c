/*
 * Builds a GeoNamesSearchRepository by pulling a GeoNamesSearchApi from apiProvider and passing it
 * to AppModule's provider method, failing on a null result.
 */
package com.pelvetro.weathermaster.core.di;

import com.pelvetro.weathermaster.core.network.sources.search.geonames.GeoNamesSearchApi;
import com.pelvetro.weathermaster.core.network.sources.search.geonames.GeoNamesSearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideGeoNamesSearchRepositoryFactory implements Factory<GeoNamesSearchRepository> {
  /**
   * Read once per get(), so each repository built here receives whatever API instance the provider
   * returns at that moment.
   */
  private final Provider<GeoNamesSearchApi> apiProvider;

  private AppModule_ProvideGeoNamesSearchRepositoryFactory(
      Provider<GeoNamesSearchApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GeoNamesSearchRepository get() {
    return provideGeoNamesSearchRepository(apiProvider.get());
  }

  public static AppModule_ProvideGeoNamesSearchRepositoryFactory create(
      Provider<GeoNamesSearchApi> apiProvider) {
    // Builds a new factory on each call, unlike the input-free API factories, which share one
    // instance.
    return new AppModule_ProvideGeoNamesSearchRepositoryFactory(apiProvider);
  }

  public static GeoNamesSearchRepository provideGeoNamesSearchRepository(GeoNamesSearchApi api) {
    // Throws NullPointerException rather than returning null if AppModule returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGeoNamesSearchRepository(api));
  }
}
