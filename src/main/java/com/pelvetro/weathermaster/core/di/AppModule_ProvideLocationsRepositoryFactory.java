/*
 * Builds the LocationsRepository from three inputs: the locations DAO, the air-quality DAO and a
 * Context. Each is fetched from its own provider at get() time and passed to
 * AppModule.provideLocationsRepository in that order, and the result is null-checked before it is
 * returned. The factory stores only the providers, so every get() runs the module method again.
 */
package com.pelvetro.weathermaster.core.di;

import android.content.Context;

import com.pelvetro.weathermaster.data.local.dao.airquality.AirQualityDao;
import com.pelvetro.weathermaster.data.local.dao.location.LocationsDao;
import com.pelvetro.weathermaster.data.repository.LocationsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideLocationsRepositoryFactory implements Factory<LocationsRepository> {
  /**
   * One provider per argument; none is read until get() runs, so creating the factory triggers
   * none of them.
   */
  private final Provider<LocationsDao> daoProvider;

  private final Provider<AirQualityDao> airQualityDaoProvider;

  private final Provider<Context> contextProvider;

  private AppModule_ProvideLocationsRepositoryFactory(Provider<LocationsDao> daoProvider,
      Provider<AirQualityDao> airQualityDaoProvider, Provider<Context> contextProvider) {
    this.daoProvider = daoProvider;
    this.airQualityDaoProvider = airQualityDaoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationsRepository get() {
    // Providers are called left to right, locations DAO first, then air-quality DAO, then Context,
    // matching the parameter order of the module method.
    return provideLocationsRepository(daoProvider.get(), airQualityDaoProvider.get(), contextProvider.get());
  }

  public static AppModule_ProvideLocationsRepositoryFactory create(Provider<LocationsDao> daoProvider,
      Provider<AirQualityDao> airQualityDaoProvider, Provider<Context> contextProvider) {
    // The argument order of create() matches the constructor and the module method.
    return new AppModule_ProvideLocationsRepositoryFactory(daoProvider, airQualityDaoProvider, contextProvider);
  }

  public static LocationsRepository provideLocationsRepository(LocationsDao dao,
      AirQualityDao airQualityDao, Context context) {
    // A null repository from AppModule raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLocationsRepository(dao, airQualityDao, context));
  }
}
