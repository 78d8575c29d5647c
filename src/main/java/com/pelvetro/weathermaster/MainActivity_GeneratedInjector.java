/*
 * Declares one contract method that receives a MainActivity instance and returns nothing.
 */
package com.pelvetro.weathermaster;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
