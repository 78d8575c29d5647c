/*
 * Builds a LocationsScreenViewModel for Dagger. create wraps a LocationsRepository provider. Each
 * get then pulls a repository from that provider and passes it through newInstance to the view
 * model constructor.
 */
package com.pelvetro.weathermaster.feature.locations;

import com.pelvetro.weathermaster.data.repository.LocationsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationsScreenViewModel_Factory implements Factory<LocationsScreenViewModel> {
  private final Provider<LocationsRepository> locationsRepoProvider;

  private LocationsScreenViewModel_Factory(Provider<LocationsRepository> locationsRepoProvider) {
    this.locationsRepoProvider = locationsRepoProvider;
  }

  @Override
  public LocationsScreenViewModel get() {
    // The provider is asked again on every call, so whether view models share one repository
    // depends on that provider's scope.
    return newInstance(locationsRepoProvider.get());
  }

  public static LocationsScreenViewModel_Factory create(
      Provider<LocationsRepository> locationsRepoProvider) {
    return new LocationsScreenViewModel_Factory(locationsRepoProvider);
  }

  public static LocationsScreenViewModel newInstance(LocationsRepository locationsRepo) {
    return new LocationsScreenViewModel(locationsRepo);
  }
}
