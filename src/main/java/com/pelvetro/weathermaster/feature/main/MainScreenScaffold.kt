/*
 * Lays out the main screen over a gradient chosen from the current weather and the theme. The
 * chosen Background's gradient paints the Scaffold, whose container is transparent, and the
 * weather animation is drawn beneath the pull-to-refresh content. A single scrolling column holds
 * the search bar and, once weather exists, the cards. isLoading drives both the refresh indicator
 * and the placeholder, while units, airQuality and blocks are passed straight through to the
 * cards. conditionBackground maps the current condition and the time of day to one palette entry.
 */
package com.pelvetro.weathermaster.feature.main

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.pelvetro.weathermaster.core.model.domain.weather.Weather
import com.pelvetro.weathermaster.core.model.weather.WeatherCondition
import com.pelvetro.weathermaster.core.ui.components.LoadingPlaceholder
import com.pelvetro.weathermaster.core.ui.snackbar.LocalSnackbarHostState
import com.pelvetro.weathermaster.core.ui.theme.isThemeDark
import com.pelvetro.weathermaster.feature.main.components.CurrentConditions
import com.pelvetro.weathermaster.feature.main.components.FroggyContainer
import com.pelvetro.weathermaster.feature.main.components.MainSearchBar
import com.pelvetro.weathermaster.feature.main.components.WeatherSourcesChip
import com.pelvetro.weathermaster.feature.main.ui.Background
import com.pelvetro.weathermaster.feature.main.ui.ColorPalette
import com.pelvetro.weathermaster.feature.main.ui.ColorsDark
import com.pelvetro.weathermaster.feature.main.ui.ColorsLight
import com.pelvetro.weathermaster.feature.main.ui.DailyCard
import com.pelvetro.weathermaster.feature.main.ui.weatherAnimations.WeatherAnimations
import com.pelvetro.weathermaster.feature.shared.WeatherUiState
import com.pelvetro.weathermaster.feature.shared.components.blocks.WeatherBlocks
import com.pelvetro.weathermaster.feature.shared.ui.HourlyCard

/**
 * The main screen's body: the condition background and animation behind the search bar, current
 * conditions, source chip, hourly card, daily list and blocks. Pulling down calls [onRefresh];
 * a day of the daily list opens the route "daily/{locationId}/{dayIndex}".
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScreenScaffold(
    navController: NavController,
    drawerState: DrawerState,
    uiState: WeatherUiState,
    isWide: Boolean,
    onRefresh: () -> Unit,
    onOpenWeatherSources: () -> Unit,
    context: Context,
    onOpenWeatherSourcesInfoDialog: () -> Unit
) {
    val weather = uiState.weather
    val palette: ColorPalette = if (isThemeDark()) ColorsDark else ColorsLight
    // With no weather yet the partly cloudy entry is used, so the screen always has a gradient.
    val background = weather?.let { conditionBackground(it, palette) } ?: palette.MOSTLY_CLEAR_PARTLY_CLOUDY

    // The gradient is set on the Scaffold itself and containerColor is transparent; the Scaffold's
    // default container color would otherwise paint over it.
    Scaffold(
        modifier = Modifier.background(Brush.verticalGradient(background.gradient)),
        snackbarHost = { SnackbarHost(LocalSnackbarHostState.current) },
        containerColor = Color.Transparent
    ) { innerPadding ->
        Box(modifier = Modifier.fillMaxSize()) {
            // Composed first inside the Box, so the animation sits under the refreshable content.
            if (weather != null) WeatherAnimations(weather)
            PullToRefreshBox(
                isRefreshing = uiState.isLoading,
                onRefresh = onRefresh,
                modifier = Modifier.fillMaxSize()
            ) {
                Column(
                    modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
                ) {
                    // Only the search bar takes the Scaffold's top inset. The bottom inset is
                    // added once, below the last card, in the column further down.
                    MainSearchBar(
                        paddingValues = PaddingValues(top = innerPadding.calculateTopPadding()),
                        navController = navController,
                        drawerState = drawerState,
                        activeLocation = uiState.activeLocation,
                        isTabletLike = isWide,
                        onEditLocation = onOpenWeatherSources
                    )
                    // Without weather, the placeholder shows only while loading; a finished load
                    // with no weather leaves just the search bar.
                    if (weather == null) {
                        if (uiState.isLoading) LoadingPlaceholder()
                    } else {
                        CurrentConditions(weather, uiState.units, onRefresh, onOpenWeatherSourcesInfoDialog)
                        FroggyContainer(weather)
                        WeatherSourcesChip(weather, onOpenWeatherSources)
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = innerPadding.calculateBottomPadding() + 16.dp),
                            verticalArrangement = Arrangement.spacedBy(14.dp)
                        ) {
                            HourlyCard(weather, uiState.units)
                            // The route carries the location id and the tapped day's position in
                            // weather.daily, so tapping the third row gives dayIndex 2.
                            DailyCard(weather, uiState.units) { dayIndex ->
                                navController.navigate("daily/${weather.location.id}/$dayIndex")
                            }
                            WeatherBlocks(weather, uiState.airQuality, uiState.units, context, uiState.blocks)
                        }
                    }
                }
            }
        }
    }
}

/**
 * The palette entry for the current condition; clear and partly cloudy skies at night share the
 * night sky.
 */
private fun conditionBackground(weather: Weather, palette: ColorPalette): Background {
    // Only the first forecast day supplies sunrise and sunset.
    val today = weather.daily.firstOrNull()
    // Missing daily data, or a zero sunrise or sunset, counts as day. Otherwise the current time
    // must fall within sunrise..sunset, both ends included: with sunrise 600 and sunset 1800, a
    // time of 1800 is day and 1801 is night.
    val isDay = today == null || today.sunrise == 0L || today.sunset == 0L ||
        weather.current.time in today.sunrise..today.sunset
    // Matching on the enum name sends every condition whose name contains SNOW or RAIN to those
    // backgrounds without listing each one.
    val name = weather.current.weatherCondition.name
    // The first matching branch wins. Storm, fog, overcast, snow and rain therefore keep their
    // backgrounds at night, and only the remaining conditions switch to the night sky after
    // sunset. By day, CLEAR_SKY gets CLEAR_SKY_DAY and anything else gets the partly cloudy entry.
    return when {
        weather.current.weatherCondition == WeatherCondition.THUNDERSTORM -> palette.THUNDERSTORM
        weather.current.weatherCondition == WeatherCondition.FOG_HAZE -> palette.FOG_HAZE
        weather.current.weatherCondition == WeatherCondition.OVERCAST -> palette.OVERCAST
        "SNOW" in name -> palette.SNOW
        "RAIN" in name -> palette.RAIN
        !isDay -> palette.CLEAR_SKY_NIGHT
        weather.current.weatherCondition == WeatherCondition.CLEAR_SKY -> palette.CLEAR_SKY_DAY
        else -> palette.MOSTLY_CLEAR_PARTLY_CLOUDY
    }
}
