/*
 * Assembles DailyScreenViewModel from three repositories. create stores providers for
 * LocationsRepository, WeatherBlocksRepository and WeatherUnitsRepository. get() resolves all
 * three at the moment it is called and passes them in a fixed order to newInstance, which calls
 * the view model constructor. Because the providers are read on every call, a repository's
 * lifetime is set by the provider supplied, not by this factory.
 */
package com.pelvetro.weathermaster.feature.daily;

import com.pelvetro.weathermaster.data.repository.LocationsRepository;
import com.pelvetro.weathermaster.data.repository.WeatherBlocksRepository;
import com.pelvetro.weathermaster.data.repository.WeatherUnitsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DailyScreenViewModel_Factory implements Factory<DailyScreenViewModel> {
  private final Provider<LocationsRepository> locationsRepoProvider;

  private final Provider<WeatherBlocksRepository> weatherBlocksRepositoryProvider;

  private final Provider<WeatherUnitsRepository> weatherUnitsRepositoryProvider;

  /**
   * Private, so the static create is the single way to obtain a factory.
   */
  private DailyScreenViewModel_Factory(Provider<LocationsRepository> locationsRepoProvider,
      Provider<WeatherBlocksRepository> weatherBlocksRepositoryProvider,
      Provider<WeatherUnitsRepository> weatherUnitsRepositoryProvider) {
    this.locationsRepoProvider = locationsRepoProvider;
    this.weatherBlocksRepositoryProvider = weatherBlocksRepositoryProvider;
    this.weatherUnitsRepositoryProvider = weatherUnitsRepositoryProvider;
  }

  @Override
  public DailyScreenViewModel get() {
    // The arguments follow the constructor order of locations, weather blocks, then units, and
    // must keep matching DailyScreenViewModel's signature.
    return newInstance(locationsRepoProvider.get(), weatherBlocksRepositoryProvider.get(), weatherUnitsRepositoryProvider.get());
  }

  public static DailyScreenViewModel_Factory create(
      Provider<LocationsRepository> locationsRepoProvider,
      Provider<WeatherBlocksRepository> weatherBlocksRepositoryProvider,
      Provider<WeatherUnitsRepository> weatherUnitsRepositoryProvider) {
    return new DailyScreenViewModel_Factory(locationsRepoProvider, weatherBlocksRepositoryProvider, weatherUnitsRepositoryProvider);
  }

  /**
   * Lets code that already holds the repositories build the view model without any providers.
   */
  public static DailyScreenViewModel newInstance(LocationsRepository locationsRepo,
      WeatherBlocksRepository weatherBlocksRepository,
      WeatherUnitsRepository weatherUnitsRepository) {
    return new DailyScreenViewModel(locationsRepo, weatherBlocksRepository, weatherUnitsRepository);
  }
}
