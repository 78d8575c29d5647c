/*
 * Builds a SearchScreenViewModel for Dagger from three providers: a SearchRepositoryProvider, a
 * LocationsRepository and a GeoNamesTimezoneRepository. create stores the three providers. get
 * reads each of them in turn, and newInstance passes the resulting values to the constructor in
 * that same order.
 */
package com.pelvetro.weathermaster.feature.search;

import com.pelvetro.weathermaster.core.network.sources.search.geonames.GeoNamesTimezoneRepository;
import com.pelvetro.weathermaster.data.provider.SearchRepositoryProvider;
import com.pelvetro.weathermaster.data.repository.LocationsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchScreenViewModel_Factory implements Factory<SearchScreenViewModel> {
  private final Provider<SearchRepositoryProvider> repoProvider;

  private final Provider<LocationsRepository> locationsRepoProvider;

  private final Provider<GeoNamesTimezoneRepository> geoNamesTimezoneRepositoryProvider;

  private SearchScreenViewModel_Factory(Provider<SearchRepositoryProvider> repoProvider,
      Provider<LocationsRepository> locationsRepoProvider,
      Provider<GeoNamesTimezoneRepository> geoNamesTimezoneRepositoryProvider) {
    this.repoProvider = repoProvider;
    this.locationsRepoProvider = locationsRepoProvider;
    this.geoNamesTimezoneRepositoryProvider = geoNamesTimezoneRepositoryProvider;
  }

  @Override
  public SearchScreenViewModel get() {
    // Each call asks all three providers again, in constructor order. A provider that yields new
    // objects therefore gives every view model its own instance, while a scoped one shares a
    // single instance.
    return newInstance(repoProvider.get(), locationsRepoProvider.get(), geoNamesTimezoneRepositoryProvider.get());
  }

  public static SearchScreenViewModel_Factory create(
      Provider<SearchRepositoryProvider> repoProvider,
      Provider<LocationsRepository> locationsRepoProvider,
      Provider<GeoNamesTimezoneRepository> geoNamesTimezoneRepositoryProvider) {
    return new SearchScreenViewModel_Factory(repoProvider, locationsRepoProvider, geoNamesTimezoneRepositoryProvider);
  }

  /**
   * Builds the view model straight from values the caller already holds, without going through any
   * provider.
   */
  public static SearchScreenViewModel newInstance(SearchRepositoryProvider repo,
      LocationsRepository locationsRepo, GeoNamesTimezoneRepository geoNamesTimezoneRepository) {
    return new SearchScreenViewModel(repo, locationsRepo, geoNamesTimezoneRepository);
  }
}
