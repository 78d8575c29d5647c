/*
 * Gives Dagger the WeatherBlocksDao: get() asks dbProvider for the database, then asks
 * AppModule.provideWeatherBlocksDao for the DAO, and rejects a null result.
 */
package com.pelvetro.weathermaster.core.di;

import com.pelvetro.weathermaster.data.local.WeatherMasterDatabase;
import com.pelvetro.weathermaster.data.local.dao.weather.WeatherBlocksDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds a WeatherBlocksDao from the database on each get(). Reuse depends only on how the database and
 * this binding are scoped.
 */
public final class AppModule_ProvideWeatherBlocksDaoFactory implements Factory<WeatherBlocksDao> {
  /**
   * A Provider rather than the database itself, so building this factory does not build the
   * database; that waits until the first get().
   */
  private final Provider<WeatherMasterDatabase> dbProvider;

  private AppModule_ProvideWeatherBlocksDaoFactory(Provider<WeatherMasterDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public WeatherBlocksDao get() {
    return provideWeatherBlocksDao(dbProvider.get());
  }

  public static AppModule_ProvideWeatherBlocksDaoFactory create(Provider<WeatherMasterDatabase> dbProvider) {
    return new AppModule_ProvideWeatherBlocksDaoFactory(dbProvider);
  }

  /**
   * Static, so the component can call it directly with a database it already holds.
   */
  public static WeatherBlocksDao provideWeatherBlocksDao(WeatherMasterDatabase db) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWeatherBlocksDao(db));
  }
}
