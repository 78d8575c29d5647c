/*
 * Adapts AppModule.provideDatabase to Dagger's Factory interface: get() reads the context from its
 * provider and passes it to the static provideDatabase.
 */
package com.pelvetro.weathermaster.core.di;

import android.content.Context;
import com.pelvetro.weathermaster.data.local.WeatherMasterDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the Room database from the application context. The component scopes it as a
 * singleton, so get() runs once per graph.
 */
public final class AppModule_ProvideDatabaseFactory implements Factory<WeatherMasterDatabase> {
  /**
   * Held as a Provider, so the context is looked up when get() runs, not when the factory is made.
   */
  private final Provider<Context> contextProvider;

  private AppModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WeatherMasterDatabase get() {
    return provideDatabase(contextProvider.get());
  }

  public static AppModule_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideDatabaseFactory(contextProvider);
  }

  public static WeatherMasterDatabase provideDatabase(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDatabase(context));
  }
}
