/*
 * Builds MetNorwayRepository from the locations DAO, the MetNorwayApi and the weather DAO. get()
 * reads the three providers in that order and passes the values to
 * AppModule.provideMetNorwayRepository; a null result becomes a NullPointerException. Only the
 * providers are stored, so each get() builds through the module method afresh.
 */
package com.pelvetro.weathermaster.core.di;

import com.pelvetro.weathermaster.core.network.sources.weather.metnorway.MetNorwayApi;
import com.pelvetro.weathermaster.core.network.sources.weather.metnorway.MetNorwayRepository;
import com.pelvetro.weathermaster.data.local.dao.location.LocationsDao;
import com.pelvetro.weathermaster.data.local.dao.weather.WeatherDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideMetNorwayRepositoryFactory implements Factory<MetNorwayRepository> {
  /**
   * The field name is generic: daoProvider is the LocationsDao source, separate from
   * weatherDaoProvider.
   */
  private final Provider<LocationsDao> daoProvider;

  private final Provider<MetNorwayApi> apiProvider;

  private final Provider<WeatherDao> weatherDaoProvider;

  private AppModule_ProvideMetNorwayRepositoryFactory(Provider<LocationsDao> daoProvider,
      Provider<MetNorwayApi> apiProvider, Provider<WeatherDao> weatherDaoProvider) {
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
    this.weatherDaoProvider = weatherDaoProvider;
  }

  @Override
  public MetNorwayRepository get() {
    // Evaluated left to right: LocationsDao, then MetNorwayApi, then WeatherDao.
    return provideMetNorwayRepository(daoProvider.get(), apiProvider.get(), weatherDaoProvider.get());
  }

  public static AppModule_ProvideMetNorwayRepositoryFactory create(
      Provider<LocationsDao> daoProvider, Provider<MetNorwayApi> apiProvider,
      Provider<WeatherDao> weatherDaoProvider) {
    // Arguments keep the constructor's order; each provider has a distinct generic type, so
    // swapping two of them fails to compile.
    return new AppModule_ProvideMetNorwayRepositoryFactory(daoProvider, apiProvider, weatherDaoProvider);
  }

  public static MetNorwayRepository provideMetNorwayRepository(LocationsDao dao, MetNorwayApi api,
      WeatherDao weatherDao) {
    // checkNotNullFromProvides guards against AppModule returning null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMetNorwayRepository(dao, api, weatherDao));
  }
}
