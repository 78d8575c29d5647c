/*
 * Supplies NwsDao by passing the WeatherMasterDatabase from dbProvider to AppModule.provideNwsDao
 * and null-checking the result.
 */
package com.pelvetro.weathermaster.core.di;

import com.pelvetro.weathermaster.data.local.WeatherMasterDatabase;
import com.pelvetro.weathermaster.data.local.dao.weather.nws.NwsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideNwsDaoFactory implements Factory<NwsDao> {
  /**
   * Read on every get(); the factory caches neither the database nor the DAO.
   */
  private final Provider<WeatherMasterDatabase> dbProvider;

  private AppModule_ProvideNwsDaoFactory(Provider<WeatherMasterDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public NwsDao get() {
    return provideNwsDao(dbProvider.get());
  }

  public static AppModule_ProvideNwsDaoFactory create(Provider<WeatherMasterDatabase> dbProvider) {
    // Each create() returns a new factory that wraps the given provider.
    return new AppModule_ProvideNwsDaoFactory(dbProvider);
  }

  public static NwsDao provideNwsDao(WeatherMasterDatabase db) {
    // A null DAO from AppModule becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNwsDao(db));
  }
}
