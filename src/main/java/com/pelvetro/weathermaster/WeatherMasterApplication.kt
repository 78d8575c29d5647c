/*
 * Application entry point that sets up Hilt dependency injection.
 */
package com.pelvetro.weathermaster

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class WeatherMasterApplication: Hilt_WeatherMasterApplication()
