/*
 * Supplies the AirQualityDao binding: get() takes the database from its provider, hands it to
 * AppModule.provideAirQualityDao and rejects a null result.
 */
package com.pelvetro.weathermaster.core.di;

import com.pelvetro.weathermaster.data.local.WeatherMasterDatabase;
import com.pelvetro.weathermaster.data.local.dao.airquality.AirQualityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideAirQualityDaoFactory implements Factory<AirQualityDao> {
  /**
   * Queried on every get(); the factory keeps no DAO of its own.
   */
  private final Provider<WeatherMasterDatabase> dbProvider;

  private AppModule_ProvideAirQualityDaoFactory(Provider<WeatherMasterDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public AirQualityDao get() {
    return provideAirQualityDao(dbProvider.get());
  }

  public static AppModule_ProvideAirQualityDaoFactory create(
      Provider<WeatherMasterDatabase> dbProvider) {
    return new AppModule_ProvideAirQualityDaoFactory(dbProvider);
  }

  public static AirQualityDao provideAirQualityDao(WeatherMasterDatabase db) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null DAO.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAirQualityDao(db));
  }
}
