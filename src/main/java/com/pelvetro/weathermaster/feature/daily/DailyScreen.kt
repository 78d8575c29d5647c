/*
 * Shows the daily forecast screen for one location. A Hilt view model loads the block layout, the
 * units and the daily weather, and the screen draws nothing until weather is present. The selected
 * day index starts from the index argument and drives a row of days, a hero header for the chosen
 * day, an hourly card given that day's time, and weather blocks whose reordering is sent back to
 * the view model.
 */
package com.pelvetro.weathermaster.feature.daily

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.ui.components.LargeTopBarScaffold
import com.pelvetro.weathermaster.core.ui.components.NavigateUpBtn
import com.pelvetro.weathermaster.feature.daily.ui.DailyDaysHeader
import com.pelvetro.weathermaster.feature.daily.ui.DailyForecastHeroHeader
import com.pelvetro.weathermaster.feature.shared.components.blocks.WeatherBlocks
import com.pelvetro.weathermaster.feature.shared.ui.HourlyCard

@Composable
fun DailyScreen(
    navController: NavController,
    index: Int = 0,
    locationId: String
) {

    val viewModel: DailyScreenViewModel = hiltViewModel()

    val state = viewModel.uiState.value


    val weather = state.weather
    val units = state.units
    val context = LocalContext.current

    var selectedTab by remember { mutableIntStateOf(index) }




    // Keyed on Unit, so these three calls run in this order only when the screen first enters
    // composition, not on each recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadBlocks()
        viewModel.getUnitsOnce()
        viewModel.getDailyWeather(locationId)
    }


    // While weather is still null the composable returns early, so the day lookups below never run
    // on a missing value.
    weather ?: return

    // Seeded from index rather than selectedTab, and remember has no key, so only the effect below
    // changes it afterwards; an index outside daily fails here.
    val selectedDay = remember { mutableStateOf(weather.daily[index]) }

    // Each change of selectedTab, for example a tap on day 2 in the header, reruns this effect and
    // sets selectedDay to daily[2], which redraws the hero header and hourly card.
    LaunchedEffect(selectedTab) {
        selectedDay.value = weather.daily[selectedTab]
    }

    val blocks = state.blocks

    LargeTopBarScaffold(
        title = stringResource(R.string.weather_daily_forecast),
        navigationIcon = { NavigateUpBtn(navController) }
    ) { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(top = paddingValues.calculateTopPadding()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Header taps only update selectedTab; the selected day itself is changed by the
                // effect above.
                DailyDaysHeader(
                    weather = weather,
                    units = units,
                    onSelect = { index -> selectedTab = index },
                    selectedIndex = selectedTab
                )

                DailyForecastHeroHeader(
                    daily = selectedDay.value,
                    location = weather.location,
                    units = units,
                )

                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Gets the whole weather plus the selected day's time, so the card follows the
                    // chosen day.
                    HourlyCard(
                        weather,
                        units, selectedDay.value.time
                    )

                    // Reordering blocks here is passed to the view model through updatedBlockOrder.
                    WeatherBlocks(
                        weather,
                        null,
                        units,
                        context,
                        blocks,
                        isDaily = true,
                        updatedBlockOrder = { viewModel.updateBlocksOrder(it) },
                        selectedTab
                    )
                }
            }
    }
}
