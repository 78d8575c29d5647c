/*
 * Builds LocationsRepository instances from three stored providers. Each get() call pulls a
 * LocationsDao, an AirQualityDao and a Context from them and passes them to the repository
 * constructor through newInstance. The providers handed to create decide whether those
 * dependencies are shared or new on each call.
 */
package com.pelvetro.weathermaster.data.repository;

import android.content.Context;

import com.pelvetro.weathermaster.data.local.dao.airquality.AirQualityDao;
import com.pelvetro.weathermaster.data.local.dao.location.LocationsDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationsRepository_Factory implements Factory<LocationsRepository> {
  private final Provider<LocationsDao> daoProvider;

  private final Provider<AirQualityDao> airQualityDaoProvider;

  private final Provider<Context> contextProvider;

  /**
   * Private, so the static create is the only way to obtain a factory.
   */
  private LocationsRepository_Factory(Provider<LocationsDao> daoProvider,
      Provider<AirQualityDao> airQualityDaoProvider, Provider<Context> contextProvider) {
    this.daoProvider = daoProvider;
    this.airQualityDaoProvider = airQualityDaoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationsRepository get() {
    // Each call builds a new repository rather than reusing one; the providers are read in the
    // constructor's parameter order.
    return newInstance(daoProvider.get(), airQualityDaoProvider.get(), contextProvider.get());
  }

  public static LocationsRepository_Factory create(Provider<LocationsDao> daoProvider,
      Provider<AirQualityDao> airQualityDaoProvider, Provider<Context> contextProvider) {
    return new LocationsRepository_Factory(daoProvider, airQualityDaoProvider, contextProvider);
  }

  public static LocationsRepository newInstance(LocationsDao dao, AirQualityDao airQualityDao,
      Context context) {
    return new LocationsRepository(dao, airQualityDao, context);
  }
}
