/*
 * Builds the app's top-level screen from two Hilt view models: WeatherViewModel supplies the
 * locations, the active location and the loaded weather, while MainScreenViewModel tracks which
 * dialogs are open. With no saved locations only the intro flow is shown; otherwise the weather
 * scaffold sits inside a navigation drawer that holds the locations list, and two dialogs are
 * layered on top. One drawer state and one coroutine scope are shared by the back handler,
 * location selection and the scaffold.
 */
package com.pelvetro.weathermaster.feature.main

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController

import com.pelvetro.weathermaster.core.model.sources.WeatherSource
import com.pelvetro.weathermaster.feature.intro.IntroScreen
import com.pelvetro.weathermaster.feature.locations.LocationsScreen
import com.pelvetro.weathermaster.feature.main.ui.MainScreenDialogs
import com.pelvetro.weathermaster.feature.main.ui.NavigationDrawer
import com.pelvetro.weathermaster.feature.shared.WeatherViewModel
import com.pelvetro.weathermaster.feature.shared.ui.SharedDialogs

import kotlinx.coroutines.launch

/**
 * Main screen of the app.
 *
 * Responsibilities:
 * - Shows the intro flow until at least one location exists.
 * - Renders the navigation drawer with the locations list and the weather scaffold.
 * - Closes the drawer on back while it is open.
 */
@Composable
fun MainScreen(
    navController: NavController,
) {
    val weatherViewModel: WeatherViewModel = hiltViewModel()
    val weatherUi by weatherViewModel.uiState
    // Taken from the loaded weather rather than from activeLocation, so it is null until weather
    // has arrived; both dialogs below read this value.
    val weatherLocation = weatherUi.weather?.location

    val mainScreenViewModel: MainScreenViewModel = hiltViewModel()

    // When the first location is added, the next recomposition leaves the intro and builds the
    // drawer layout.
    if (weatherUi.locations.isEmpty()) {
        IntroScreen(navController)
    } else {

        val context = LocalContext.current
        val activeLocation = weatherUi.activeLocation


        val density = LocalDensity.current
        val windowInfo = LocalWindowInfo.current

        // containerSize is in pixels, so it is converted to dp before the 600 dp test; for
        // example, 1080 px at density 2.625 is about 411 dp, which counts as narrow.
        val width = with(density) { windowInfo.containerSize.width.toDp() }

        val isWide = width > 600.dp

        val drawerState =
            androidx.compose.material3.rememberDrawerState(initialValue = androidx.compose.material3.DrawerValue.Closed)
        val scope = androidx.compose.runtime.rememberCoroutineScope()

        // Remembered so the same close lambda is kept across recompositions while scope and
        // drawerState stay the same.
        val closeDrawer = remember(scope, drawerState) { { scope.launch { drawerState.close() } } }

        // Back is intercepted only while the drawer is open; when it is closed, back falls through
        // to normal navigation.
        BackHandler(enabled = drawerState.isOpen) { closeDrawer() }

        NavigationDrawer(
            isTabletLike = isWide,
            drawerState = drawerState,
            drawerContent = {
                val locations = weatherUi.locations
                LocationsScreen(
                    onBack = { closeDrawer() },
                    navController = navController,
                    locations = locations,
                    activeLocation = weatherUi.activeLocation,
                    isTabletLike = isWide,
                    onLocationSelect = { newLoc ->
                        if (newLoc != activeLocation) {
                            // Picking the location that is already active does nothing. The
                            // loading flag is set before any switch, including before the drawer
                            // animation on narrow screens.
                            weatherViewModel.setLoading(true)
                            if (isWide.not()) {
                                // close() suspends until the drawer has finished closing, so on
                                // narrow screens the active location changes only after that; on
                                // wide screens it changes at once and the drawer is left as it is.
                                scope.launch {
                                    drawerState.close()
                                    weatherViewModel.setActiveLocation(newLoc)
                                }
                            } else {
                                weatherViewModel.setActiveLocation(newLoc)
                            }
                        }
                    }
                )
            },
            content = {
                MainScreenScaffold(
                    navController = navController,
                    drawerState = drawerState,
                    uiState = weatherUi,
                    isWide = isWide,
                    onRefresh = {
                        activeLocation?.let {
                            // Refetches weather for the active location using that location's own
                            // source; when there is no active location, nothing happens.
                            weatherViewModel.getWeather(location = it, source = it.source, true)
                        }
                    },
                    onOpenWeatherSources = {
                        mainScreenViewModel.showWeatherSourcesDialog(weatherUi.isLoading)
                    },
                    context = context,
                    onOpenWeatherSourcesInfoDialog = {
                        mainScreenViewModel.showActiveLocationWeatherSourcesInfoDialog()

                    }

                )
            }
        )
        // Whether the dialog is open is read from MainScreenViewModel state. While no weather is
        // loaded, the country code is null and the source shown defaults to OPEN_METEO.
        SharedDialogs.WeatherProvidersForLocationDialog(
            weatherLocation?.countryCode,
            mainScreenViewModel.uiState.value.isWeatherSourcesDialogOpen,
            weatherLocation?.source ?: WeatherSource.OPEN_METEO,
            true,
            onSave = {
                weatherLocation?.let { location ->
                    weatherViewModel.updateSourceForLocation(
                        location,
                        it
                    )
                }
            },
            onCancel = {
                mainScreenViewModel.hideWeatherSourcesDialog()
            }

        )

        // Gets the view model itself, so it reads and changes its own open state there.
        MainScreenDialogs.ActiveLocationWeatherSourcesInfoDialog(
            mainScreenViewModel,
            weatherLocation,

            )
    }
}
