/*
 * Gives Dagger the WeatherUnitsDao: get() takes the database from dbProvider and hands it to the
 * static provideWeatherUnitsDao, which asks the module for the DAO.
 */
package com.pelvetro.weathermaster.core.di;

import com.pelvetro.weathermaster.data.local.WeatherMasterDatabase;
import com.pelvetro.weathermaster.data.local.dao.weather.WeatherUnitsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds a WeatherUnitsDao from the database on each get(). Reuse depends only on how the database and
 * this binding are scoped.
 */
public final class AppModule_ProvideWeatherUnitsDaoFactory implements Factory<WeatherUnitsDao> {
  /**
   * Taking a Provider defers building the database until a WeatherUnitsDao is first needed.
   */
  private final Provider<WeatherMasterDatabase> dbProvider;

  private AppModule_ProvideWeatherUnitsDaoFactory(Provider<WeatherMasterDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public WeatherUnitsDao get() {
    return provideWeatherUnitsDao(dbProvider.get());
  }

  public static AppModule_ProvideWeatherUnitsDaoFactory create(Provider<WeatherMasterDatabase> dbProvider) {
    return new AppModule_ProvideWeatherUnitsDaoFactory(dbProvider);
  }

  /**
   * Throws instead of returning null, so a consumer of this binding never receives a null DAO.
   */
  public static WeatherUnitsDao provideWeatherUnitsDao(WeatherMasterDatabase db) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWeatherUnitsDao(db));
  }
}
