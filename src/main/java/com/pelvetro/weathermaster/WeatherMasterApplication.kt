package com.pelvetro.weathermaster

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class WeatherMasterApplication: Hilt_WeatherMasterApplication()
