/*
 * Renders two setting sections in a vertically scrolling column: a current-location action, then
 * one tile per saved location. All data and actions come from parameters except the temperature
 * unit, which is read from the shared WeatherViewModel. Each location tile looks up its cached
 * weather by id. When found, it shows a condition icon and a rounded temperature beside the
 * options button.
 */
package com.pelvetro.weathermaster.feature.locations

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LoadingIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.model.domain.weather.Weather
import com.pelvetro.weathermaster.core.model.weather.TemperatureUnits
import com.pelvetro.weathermaster.core.model.weather.toIcon
import com.pelvetro.weathermaster.core.ui.components.Gap
import com.pelvetro.weathermaster.core.ui.components.SettingSection
import com.pelvetro.weathermaster.core.ui.components.SettingTile
import com.pelvetro.weathermaster.core.ui.components.Symbol
import com.pelvetro.weathermaster.core.ui.components.WeatherIconBox
import com.pelvetro.weathermaster.core.utils.weather.UnitConverter
import com.pelvetro.weathermaster.feature.shared.WeatherViewModel
import kotlin.math.roundToInt

/**
 * The current-location button, then every saved location with its cached temperature. Tapping a
 * location selects it; its "more" button opens its sheet.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun LocationsScreenContent(
    locations: List<Location>,
    onOpenSheet: (Location) -> Unit,
    onSelect: (Location) -> Unit,
    activeLocation: Location?,
    allLocationsWeather: List<Weather>,
    onUseDeviceLocation: () -> Unit,
    isDeviceLocationLoading: Boolean
) {
    // hiltViewModel returns the instance held by the nearest ViewModel store owner, so this is the
    // WeatherViewModel shared by that owner's screens; only its units are read.
    val units = hiltViewModel<WeatherViewModel>().uiState.value.units
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // While a device lookup runs, taps on this tile are ignored and a loading indicator fills
        // the trailing slot, so a second request cannot start.
        SettingSection(
            tiles = listOf(
                SettingTile.ActionTile(
                    title = stringResource(R.string.location_use_current),
                    description = stringResource(R.string.location_use_current_secondary),
                    leading = { Symbol(R.drawable.location_searching_24px) },
                    onClick = { if (!isDeviceLocationLoading) onUseDeviceLocation() },
                    trailing = if (isDeviceLocationLoading) {
                        { LoadingIndicator(Modifier.size(32.dp)) }
                    } else null
                )
            )
        )
        Gap(16.dp)
        // Tiles follow the given order of locations. Cached weather is matched by location id, so
        // a location without stored weather shows only its options button.
        SettingSection(
            title = stringResource(R.string.locations),
            tiles = locations.map { location ->
                val weather = allLocationsWeather.find { it.location.id == location.id }
                // The device location is labelled as current instead of with a region. Other
                // locations join their non-blank state and country, so a blank state gives just
                // the country.
                val place = if (location.isDeviceLocation) stringResource(R.string.location_current)
                else listOf(location.state, location.country).filter { it.isNotBlank() }.joinToString(", ")
                val default = if (location.isDefault) stringResource(R.string.location_default) else ""
                // The description joins place and default label with a middle dot. It becomes null
                // when both are empty, as for a location that is not default and has a blank state
                // and country.
                SettingTile.ActionTile(
                    title = location.name,
                    description = listOf(place, default).filter { it.isNotEmpty() }.joinToString(" · ").ifEmpty { null },
                    leading = { Symbol(if (location.isDefault) R.drawable.home_pin_24px else R.drawable.location_on_24px) },
                    onClick = { onSelect(location) },
                    selected = location.id == activeLocation?.id,
                    trailing = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            if (weather != null) {
                                // The icon takes the first daily entry and the current time along
                                // with the condition; firstOrNull keeps an empty daily list from
                                // throwing.
                                WeatherIconBox(
                                    weather.current.weatherCondition.toIcon(weather.daily.firstOrNull(), weather.current.time),
                                    32.dp
                                )
                                Gap(width = 4.dp)
                                // Stored temperatures are treated as Celsius and converted to the
                                // chosen unit. A null result shows a dash, and roundToInt rounds
                                // half up, so 70.5 shows as 71°.
                                val temp = UnitConverter.convertTemp(
                                    weather.current.temperature, TemperatureUnits.CELSIUS, units.tempUnit
                                )?.roundToInt()?.toString() ?: "-"
                                Text("$temp°", style = MaterialTheme.typography.titleMedium)
                            }
                            // The options button is present for every location, with or without
                            // weather.
                            IconButton(onClick = { onOpenSheet(location) }) {
                                Icon(painterResource(R.drawable.more_vert_24px), contentDescription = "Location options")
                            }
                        }
                    }
                )
            }
        )
        // Room for the floating add button
        Gap(128.dp)
    }
}
