/*
 * Supplies WeatherBlocksRepository objects. get() asks the stored WeatherBlocksDao provider for a
 * DAO and hands it to newInstance, which calls the repository constructor; a factory can only be
 * made through create.
 */
package com.pelvetro.weathermaster.data.repository;

import com.pelvetro.weathermaster.data.local.dao.weather.WeatherBlocksDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WeatherBlocksRepository_Factory implements Factory<WeatherBlocksRepository> {
  private final Provider<WeatherBlocksDao> weatherBlocksDaoProvider;

  private WeatherBlocksRepository_Factory(Provider<WeatherBlocksDao> weatherBlocksDaoProvider) {
    this.weatherBlocksDaoProvider = weatherBlocksDaoProvider;
  }

  @Override
  public WeatherBlocksRepository get() {
    return newInstance(weatherBlocksDaoProvider.get());
  }

  public static WeatherBlocksRepository_Factory create(
      Provider<WeatherBlocksDao> weatherBlocksDaoProvider) {
    return new WeatherBlocksRepository_Factory(weatherBlocksDaoProvider);
  }

  /**
   * A static entry point that skips the provider, for callers that already hold a DAO.
   */
  public static WeatherBlocksRepository newInstance(WeatherBlocksDao weatherBlocksDao) {
    return new WeatherBlocksRepository(weatherBlocksDao);
  }
}
