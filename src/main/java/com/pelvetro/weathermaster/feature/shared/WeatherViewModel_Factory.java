/*
 * Supplies WeatherViewModel instances to Dagger from six dependency providers. The static create
 * method stores the providers and calls none of them. Each later get() call reads a value from
 * every provider and passes the six values to newInstance, which calls the WeatherViewModel
 * constructor. newInstance can also be called directly with dependencies that are already
 * resolved.
 */
package com.pelvetro.weathermaster.feature.shared;

import com.pelvetro.weathermaster.core.network.sources.airquality.openmeteo.OpenMeteoAqiRepository;
import com.pelvetro.weathermaster.data.provider.WeatherRepositoryProvider;
import com.pelvetro.weathermaster.data.repository.LocationsRepository;
import com.pelvetro.weathermaster.data.repository.WeatherBlocksRepository;
import com.pelvetro.weathermaster.data.repository.WeatherDataReconcilerRepository;
import com.pelvetro.weathermaster.data.repository.WeatherUnitsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WeatherViewModel_Factory implements Factory<WeatherViewModel> {
  /**
   * Providers are kept instead of resolved objects, so dependencies are looked up at each get()
   * call. Whether that yields a new or a shared object depends on how each dependency is bound.
   */
  private final Provider<WeatherRepositoryProvider> repoProvider;

  private final Provider<LocationsRepository> locationsRepoProvider;

  private final Provider<WeatherUnitsRepository> appWeatherUnitsRepoProvider;

  private final Provider<WeatherBlocksRepository> weatherBlocksRepositoryProvider;

  private final Provider<OpenMeteoAqiRepository> openMeteoAqiRepositoryProvider;

  private final Provider<WeatherDataReconcilerRepository> weatherDataReconcilerRepositoryProvider;

  /**
   * Private, so instances come only from create.
   */
  private WeatherViewModel_Factory(Provider<WeatherRepositoryProvider> repoProvider,
      Provider<LocationsRepository> locationsRepoProvider,
      Provider<WeatherUnitsRepository> appWeatherUnitsRepoProvider,
      Provider<WeatherBlocksRepository> weatherBlocksRepositoryProvider,
      Provider<OpenMeteoAqiRepository> openMeteoAqiRepositoryProvider,
      Provider<WeatherDataReconcilerRepository> weatherDataReconcilerRepositoryProvider) {
    this.repoProvider = repoProvider;
    this.locationsRepoProvider = locationsRepoProvider;
    this.appWeatherUnitsRepoProvider = appWeatherUnitsRepoProvider;
    this.weatherBlocksRepositoryProvider = weatherBlocksRepositoryProvider;
    this.openMeteoAqiRepositoryProvider = openMeteoAqiRepositoryProvider;
    this.weatherDataReconcilerRepositoryProvider = weatherDataReconcilerRepositoryProvider;
  }

  @Override
  public WeatherViewModel get() {
    // Argument order matches newInstance's parameters. All six parameter types differ, so a
    // swapped argument fails to compile rather than passing the wrong repository.
    return newInstance(repoProvider.get(), locationsRepoProvider.get(), appWeatherUnitsRepoProvider.get(), weatherBlocksRepositoryProvider.get(), openMeteoAqiRepositoryProvider.get(), weatherDataReconcilerRepositoryProvider.get());
  }

  /**
   * Only stores the providers and does not check them for null. A null provider surfaces as an
   * exception at the first get() call.
   */
  public static WeatherViewModel_Factory create(Provider<WeatherRepositoryProvider> repoProvider,
      Provider<LocationsRepository> locationsRepoProvider,
      Provider<WeatherUnitsRepository> appWeatherUnitsRepoProvider,
      Provider<WeatherBlocksRepository> weatherBlocksRepositoryProvider,
      Provider<OpenMeteoAqiRepository> openMeteoAqiRepositoryProvider,
      Provider<WeatherDataReconcilerRepository> weatherDataReconcilerRepositoryProvider) {
    return new WeatherViewModel_Factory(repoProvider, locationsRepoProvider, appWeatherUnitsRepoProvider, weatherBlocksRepositoryProvider, openMeteoAqiRepositoryProvider, weatherDataReconcilerRepositoryProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, without going through any
   * Provider.
   */
  public static WeatherViewModel newInstance(WeatherRepositoryProvider repo,
      LocationsRepository locationsRepo, WeatherUnitsRepository appWeatherUnitsRepo,
      WeatherBlocksRepository weatherBlocksRepository, OpenMeteoAqiRepository openMeteoAqiRepository,
      WeatherDataReconcilerRepository weatherDataReconcilerRepository) {
    return new WeatherViewModel(repo, locationsRepo, appWeatherUnitsRepo, weatherBlocksRepository, openMeteoAqiRepository, weatherDataReconcilerRepository);
  }
}
