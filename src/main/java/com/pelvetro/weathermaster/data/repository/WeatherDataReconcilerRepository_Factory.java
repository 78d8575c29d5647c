/*
 * Creates WeatherDataReconcilerRepository instances from two providers, one for NwsDao and one for
 * LocationsDao. The constructor is private, so callers go through create. Each get() fetches both
 * DAOs again and builds a new repository through newInstance.
 */
package com.pelvetro.weathermaster.data.repository;

import com.pelvetro.weathermaster.data.local.dao.location.LocationsDao;
import com.pelvetro.weathermaster.data.local.dao.weather.nws.NwsDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WeatherDataReconcilerRepository_Factory implements Factory<WeatherDataReconcilerRepository> {
  private final Provider<NwsDao> nwsDaoProvider;

  private final Provider<LocationsDao> locationDaoProvider;

  private WeatherDataReconcilerRepository_Factory(Provider<NwsDao> nwsDaoProvider,
      Provider<LocationsDao> locationDaoProvider) {
    this.nwsDaoProvider = nwsDaoProvider;
    this.locationDaoProvider = locationDaoProvider;
  }

  @Override
  public WeatherDataReconcilerRepository get() {
    // The NWS DAO is fetched before the locations DAO, matching the repository constructor's
    // parameter order.
    return newInstance(nwsDaoProvider.get(), locationDaoProvider.get());
  }

  public static WeatherDataReconcilerRepository_Factory create(Provider<NwsDao> nwsDaoProvider,
      Provider<LocationsDao> locationDaoProvider) {
    return new WeatherDataReconcilerRepository_Factory(nwsDaoProvider, locationDaoProvider);
  }

  /**
   * Shared by get() and by any caller that already holds both DAOs.
   */
  public static WeatherDataReconcilerRepository newInstance(NwsDao nwsDao,
      LocationsDao locationDao) {
    return new WeatherDataReconcilerRepository(nwsDao, locationDao);
  }
}
