/*
 * Settings screen for measurement units. It reads the current WeatherUnits from
 * SettingsScreenViewModel and builds five dialog tiles, one per quantity, in a scrolling column
 * under a large top bar. unitTile turns any units enum into a tile whose options are keyed by
 * constant name and labelled with the string resource each constant gives. Picking an option maps
 * the name back to its constant and calls the matching setter.
 */
package com.pelvetro.weathermaster.feature.settings.units

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.model.weather.DistanceUnits
import com.pelvetro.weathermaster.core.model.weather.PrecipitationUnits
import com.pelvetro.weathermaster.core.model.weather.PressureUnits
import com.pelvetro.weathermaster.core.model.weather.TemperatureUnits
import com.pelvetro.weathermaster.core.model.weather.WindSpeedUnits
import com.pelvetro.weathermaster.core.ui.components.LargeTopBarScaffold
import com.pelvetro.weathermaster.core.ui.components.SettingSection
import com.pelvetro.weathermaster.core.ui.components.SettingTile
import com.pelvetro.weathermaster.core.ui.components.tiles.DialogOption
import com.pelvetro.weathermaster.feature.settings.SettingsScreenViewModel

/**
 * One picker per measured quantity; a choice is stored at once and every screen follows it.
 */
@Composable
fun UnitsScreen(onBack: () -> Unit) {
    // Scoped to the current ViewModelStoreOwner, so it survives recomposition and configuration
    // changes.
    val viewModel: SettingsScreenViewModel = hiltViewModel()
    // Reading .value during composition subscribes this screen, so a stored unit change recomposes
    // every tile with its new selection.
    val units = viewModel.units.value

    LargeTopBarScaffold(
        title = stringResource(R.string.setting_units),
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(painterResource(R.drawable.arrow_back_24px), contentDescription = "Navigate up")
            }
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPadding),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The tiles appear in this order. Each call passes the enum's entries, the current
            // value, a label lambda and the setter. unitTile calls stringResource, so it is
            // @Composable and must be called during composition, as it is here. onOptionSelected
            // finds the constant whose name equals the chosen key, which works because every key
            // was made from a constant's name.
            SettingSection(
                tiles = listOf(
                    unitTile(R.string.setting_temperature_unit, thermostatIconLambda, TemperatureUnits.entries, units.tempUnit, { it.label }, viewModel::setTemperatureUnit),
                    unitTile(R.string.setting_wind_speed_unit, airIconLambda, WindSpeedUnits.entries, units.windUnit, { it.label }, viewModel::setWindSpeedUnit),
                    unitTile(R.string.setting_pressure_unit, compressIconLambda, PressureUnits.entries, units.pressureUnit, { it.label }, viewModel::setPressureUnit),
                    unitTile(R.string.setting_distance_unit, visibilityIconLambda, DistanceUnits.entries, units.distanceUnit, { it.label }, viewModel::setDistanceUnit),
                    unitTile(R.string.setting_precipitation_unit, waterDropIconLambda, PrecipitationUnits.entries, units.precipitationUnit, { it.label }, viewModel::setPrecipitationUnit),
                )
            )
        }
    }
}

/** A dialog tile offering every constant of one units enum, labelled from its string. */
@Composable
private fun <T : Enum<T>> unitTile(
    title: Int,
    icon: @Composable () -> Unit,
    entries: List<T>,
    selected: T,
    label: (T) -> Int,
    onSelect: (T) -> Unit
): SettingTile = SettingTile.DialogOptionTile(
    title = stringResource(title),
    options = entries.map { DialogOption(it.name, stringResource(label(it))) },
    selectedOption = selected.name,
    onOptionSelected = { name -> onSelect(entries.first { it.name == name }) },
    leading = icon
)
