/*
 * Produces WeatherUnitsRepository objects. On each get() it takes a WeatherUnitsDao from the
 * stored provider and passes it to the constructor through newInstance; the factory itself is
 * built only through create.
 */
package com.pelvetro.weathermaster.data.repository;

import com.pelvetro.weathermaster.data.local.dao.weather.WeatherUnitsDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WeatherUnitsRepository_Factory implements Factory<WeatherUnitsRepository> {
  private final Provider<WeatherUnitsDao> daoProvider;

  private WeatherUnitsRepository_Factory(Provider<WeatherUnitsDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public WeatherUnitsRepository get() {
    return newInstance(daoProvider.get());
  }

  public static WeatherUnitsRepository_Factory create(Provider<WeatherUnitsDao> daoProvider) {
    return new WeatherUnitsRepository_Factory(daoProvider);
  }

  /**
   * Nothing is cached, so every call returns a new repository.
   */
  public static WeatherUnitsRepository newInstance(WeatherUnitsDao dao) {
    return new WeatherUnitsRepository(dao);
  }
}
