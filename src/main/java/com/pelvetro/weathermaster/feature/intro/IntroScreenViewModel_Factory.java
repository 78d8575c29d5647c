/*
 * Creates IntroScreenViewModel objects. create stores a LocationsRepository provider, and each
 * get() pulls a repository from it and passes it to the constructor through newInstance, giving a
 * new view model on each call.
 */
package com.pelvetro.weathermaster.feature.intro;

import com.pelvetro.weathermaster.data.repository.LocationsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IntroScreenViewModel_Factory implements Factory<IntroScreenViewModel> {
  private final Provider<LocationsRepository> locationsRepoProvider;

  private IntroScreenViewModel_Factory(Provider<LocationsRepository> locationsRepoProvider) {
    this.locationsRepoProvider = locationsRepoProvider;
  }

  @Override
  public IntroScreenViewModel get() {
    return newInstance(locationsRepoProvider.get());
  }

  public static IntroScreenViewModel_Factory create(
      Provider<LocationsRepository> locationsRepoProvider) {
    return new IntroScreenViewModel_Factory(locationsRepoProvider);
  }

  /**
   * Can be called directly when a repository is already at hand, bypassing the provider.
   */
  public static IntroScreenViewModel newInstance(LocationsRepository locationsRepo) {
    return new IntroScreenViewModel(locationsRepo);
  }
}
