/*
 * Gives Dagger the WeatherDao by asking dbProvider for the database on each get() and passing it
 * to the static provideWeatherDao.
 */
package com.pelvetro.weathermaster.core.di;

import com.pelvetro.weathermaster.data.local.WeatherMasterDatabase;
import com.pelvetro.weathermaster.data.local.dao.weather.WeatherDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds a WeatherDao from the database on each get(). Reuse depends only on how the database and
 * this binding are scoped.
 */
public final class AppModule_ProvideWeatherDaoFactory implements Factory<WeatherDao> {
  /**
   * Resolved on each get(), so the database is not built while the graph is being wired.
   */
  private final Provider<WeatherMasterDatabase> dbProvider;

  private AppModule_ProvideWeatherDaoFactory(Provider<WeatherMasterDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public WeatherDao get() {
    return provideWeatherDao(dbProvider.get());
  }

  public static AppModule_ProvideWeatherDaoFactory create(Provider<WeatherMasterDatabase> dbProvider) {
    return new AppModule_ProvideWeatherDaoFactory(dbProvider);
  }

  public static WeatherDao provideWeatherDao(WeatherMasterDatabase db) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWeatherDao(db));
  }
}
