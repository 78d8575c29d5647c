/*
 * Builds a SettingsScreenViewModel for Dagger. create wraps a WeatherUnitsRepository provider.
 * Each get pulls a repository from that provider and hands it through newInstance to the view
 * model constructor.
 */
package com.pelvetro.weathermaster.feature.settings;

import com.pelvetro.weathermaster.data.repository.WeatherUnitsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsScreenViewModel_Factory implements Factory<SettingsScreenViewModel> {
  private final Provider<WeatherUnitsRepository> weatherUnitsRepoProvider;

  private SettingsScreenViewModel_Factory(
      Provider<WeatherUnitsRepository> weatherUnitsRepoProvider) {
    this.weatherUnitsRepoProvider = weatherUnitsRepoProvider;
  }

  @Override
  public SettingsScreenViewModel get() {
    // The provider is asked again for every new view model, so whether repositories are shared
    // depends on the provider's scope.
    return newInstance(weatherUnitsRepoProvider.get());
  }

  public static SettingsScreenViewModel_Factory create(
      Provider<WeatherUnitsRepository> weatherUnitsRepoProvider) {
    return new SettingsScreenViewModel_Factory(weatherUnitsRepoProvider);
  }

  /**
   * Lets callers build the view model from a repository they already hold, without a provider.
   */
  public static SettingsScreenViewModel newInstance(WeatherUnitsRepository weatherUnitsRepo) {
    return new SettingsScreenViewModel(weatherUnitsRepo);
  }
}
