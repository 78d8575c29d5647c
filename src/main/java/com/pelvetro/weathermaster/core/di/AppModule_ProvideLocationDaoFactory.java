/*
 * Supplies LocationsDao by asking AppModule to derive it from the WeatherMasterDatabase that
 * dbProvider returns on each get().
 */
package com.pelvetro.weathermaster.core.di;

import com.pelvetro.weathermaster.data.local.WeatherMasterDatabase;
import com.pelvetro.weathermaster.data.local.dao.location.LocationsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideLocationDaoFactory implements Factory<LocationsDao> {
  private final Provider<WeatherMasterDatabase> dbProvider;

  private AppModule_ProvideLocationDaoFactory(Provider<WeatherMasterDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public LocationsDao get() {
    // Makes one database lookup per get(); the DAO returned is whatever AppModule derives from
    // that database.
    return provideLocationDao(dbProvider.get());
  }

  public static AppModule_ProvideLocationDaoFactory create(
      Provider<WeatherMasterDatabase> dbProvider) {
    return new AppModule_ProvideLocationDaoFactory(dbProvider);
  }

  public static LocationsDao provideLocationDao(WeatherMasterDatabase db) {
    // A null from AppModule is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLocationDao(db));
  }
}
