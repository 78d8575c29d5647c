/*
 * Mirrors the stored weather units into Compose state and writes each unit change back through
 * WeatherUnitsRepository.
 */
package com.pelvetro.weathermaster.feature.settings

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelvetro.weathermaster.core.model.domain.weather.WeatherUnits
import com.pelvetro.weathermaster.core.model.weather.DistanceUnits
import com.pelvetro.weathermaster.core.model.weather.PrecipitationUnits
import com.pelvetro.weathermaster.core.model.weather.PressureUnits
import com.pelvetro.weathermaster.core.model.weather.TemperatureUnits
import com.pelvetro.weathermaster.core.model.weather.WindSpeedUnits
import com.pelvetro.weathermaster.data.repository.WeatherUnitsRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The chosen units, followed from the `weather_units` table; each setter stores one unit there.
 */
@HiltViewModel
class SettingsScreenViewModel @Inject constructor(
    private val weatherUnitsRepo: WeatherUnitsRepository
) : ViewModel() {

    /**
     * Holds the WeatherUnits defaults until the repository's flow first emits.
     */
    private val _units = mutableStateOf(WeatherUnits())
    val units: State<WeatherUnits> = _units

    init {
        // Collects for the ViewModel's whole lifetime, and every emission replaces the entire
        // units object.
        viewModelScope.launch { weatherUnitsRepo.getUnits().collect { _units.value = it } }
    }

    /**
     * The setters only write. units changes when getUnits emits again, not at the moment of the
     * call. Each write runs in its own coroutine in viewModelScope.
     */
    fun setTemperatureUnit(unit: TemperatureUnits) {
        viewModelScope.launch { weatherUnitsRepo.updateTemperatureUnit(unit) }
    }

    fun setWindSpeedUnit(unit: WindSpeedUnits) {
        viewModelScope.launch { weatherUnitsRepo.updateWindSpeedUnit(unit) }
    }

    fun setPressureUnit(unit: PressureUnits) {
        viewModelScope.launch { weatherUnitsRepo.updatePressureUnit(unit) }
    }

    fun setDistanceUnit(unit: DistanceUnits) {
        viewModelScope.launch { weatherUnitsRepo.updateDistanceUnit(unit) }
    }

    fun setPrecipitationUnit(unit: PrecipitationUnits) {
        viewModelScope.launch { weatherUnitsRepo.updatePrecipitationUnit(unit) }
    }
}
