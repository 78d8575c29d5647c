/*
 * Declares one contract method that receives a WeatherMasterApplication instance and returns
 * nothing.
 */
package com.pelvetro.weathermaster;

public interface WeatherMasterApplication_GeneratedInjector {
  void injectWeatherMasterApplication(WeatherMasterApplication weatherMasterApplication);
}
