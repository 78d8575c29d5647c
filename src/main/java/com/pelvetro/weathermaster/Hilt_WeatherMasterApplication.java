/*
 * Holds the app's singleton component and fills WeatherMasterApplication's fields from it. The
 * supplier builds the component, with the application as the context module, on the first
 * generatedComponent() call. onCreate injects before calling super.onCreate, so the fields are set
 * before any Application.onCreate work runs.
 */
package com.pelvetro.weathermaster;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Creates the SingletonC graph for the application and injects it on onCreate. Written in the
 * form of Hilt's generated base class, which the Gradle plugin would normally supply.
 */
public abstract class Hilt_WeatherMasterApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * Every call of get() would build a fresh graph; ApplicationComponentManager keeps the first
   * result, so one component serves the whole process.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerWeatherMasterApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_WeatherMasterApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      // Set before injecting, so a repeated call from a subclass or from onCreate is a no-op.
      injected = true;
      ((WeatherMasterApplication_GeneratedInjector) generatedComponent()).injectWeatherMasterApplication(UnsafeCasts.<WeatherMasterApplication>unsafeCast(this));
    }
  }
}
