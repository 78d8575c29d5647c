/*
 * Builds the navigation graph inside a snackbar-host provider, so every screen reads the same
 * SnackbarHostState from LocalSnackbarHostState. Most screens receive the NavController itself,
 * while units gets only a navigateUp callback.
 */
package com.pelvetro.weathermaster.core.ui.navigation

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.pelvetro.weathermaster.core.ui.snackbar.LocalSnackbarHostState
import com.pelvetro.weathermaster.feature.daily.DailyScreen
import com.pelvetro.weathermaster.feature.main.MainScreen
import com.pelvetro.weathermaster.feature.search.SearchScreen
import com.pelvetro.weathermaster.feature.settings.SettingsScreen
import com.pelvetro.weathermaster.feature.settings.appearance.AppearanceScreen
import com.pelvetro.weathermaster.feature.settings.language.LanguageScreen
import com.pelvetro.weathermaster.feature.settings.units.UnitsScreen

/**
 * The app's routes, starting at "main"; the daily forecast is "daily/{locationId}/{index}". The
 * main route composes with the activity as its view model owner, so the shared WeatherViewModel
 * there is the activity's one.
 */
@Composable
fun AppNavHost(navController: NavHostController, snackbarHostState: SnackbarHostState) {
    // Read before NavHost, which gives each destination its own back-stack entry as owner.
    // checkNotNull throws IllegalStateException when no owner is present.
    val activityOwner = checkNotNull(LocalViewModelStoreOwner.current)
    CompositionLocalProvider(LocalSnackbarHostState provides snackbarHostState) {
        // Route strings must match the navigate calls exactly; "main" is the first destination
        // shown.
        NavHost(navController = navController, startDestination = "main") {
            composable("main") {
                // Re-providing the outer owner makes view models requested in MainScreen come from
                // that store instead of from the main entry's own store.
                CompositionLocalProvider(LocalViewModelStoreOwner provides activityOwner) {
                    MainScreen(navController)
                }
            }
            composable("search") { SearchScreen(navController) }
            composable("settings") { SettingsScreen(navController) }
            composable("appearance") { AppearanceScreen(navController) }
            composable("language") { LanguageScreen(navController) }
            composable("units") { UnitsScreen(onBack = { navController.navigateUp() }) }
            // Path segments fill the arguments: "daily/abc/2" gives locationId "abc" and index 2.
            // The !! calls rely on both arguments being declared for this route.
            composable(
                "daily/{locationId}/{index}",
                arguments = listOf(
                    navArgument("locationId") { type = NavType.StringType },
                    navArgument("index") { type = NavType.IntType }
                )
            ) { entry ->
                DailyScreen(
                    navController,
                    index = entry.arguments!!.getInt("index"),
                    locationId = entry.arguments!!.getString("locationId")!!
                )
            }
        }
    }
}
