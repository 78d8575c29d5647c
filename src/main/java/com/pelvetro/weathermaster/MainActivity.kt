/*
 * Starts the app by holding the splash screen until the shared weather view model is initialized,
 * loading preferences, enabling edge-to-edge drawing and setting the Compose root, then stops
 * location updates on pause.
 */
package com.pelvetro.weathermaster

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.pelvetro.weathermaster.core.prefs.AppPrefs
import com.pelvetro.weathermaster.data.provider.GetDeviceLocation
import com.pelvetro.weathermaster.feature.shared.WeatherViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private val viewModel: WeatherViewModel by viewModels()
    val locationHelper = GetDeviceLocation()

    override fun onCreate(savedInstanceState: Bundle?) {
        // kept open until isInitialized stops false
        installSplashScreen().apply {
            setKeepOnScreenCondition {
                !viewModel.uiState.value.isInitialized
            }
        }

        // Preferences load before setContent because the composed app reads AppPrefs.state() on
        // its first composition.
        AppPrefs.initPrefs(this)

        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        setContent {
            WeatherMasterApp()
        }
    }


    override fun onPause() {
        super.onPause()

        // Updates requested through this helper stop whenever the activity leaves the foreground.
        locationHelper.stopUpdates()
    }
}
