/*
 * Holds the daily screen's state in a Compose State that three independent loaders fill: blocks,
 * units and the location's stored weather. Each loader copies the current value and replaces one
 * field, so they may finish in any order. Reordering updates the state at once and saves the daily
 * set in the background.
 */
package com.pelvetro.weathermaster.feature.daily

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelvetro.weathermaster.core.model.domain.weather.WeatherBlock
import com.pelvetro.weathermaster.data.repository.LocationsRepository
import com.pelvetro.weathermaster.data.repository.WeatherBlocksRepository
import com.pelvetro.weathermaster.data.repository.WeatherUnitsRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class DailyScreenViewModel @Inject constructor(
    private val locationsRepo: LocationsRepository,
    private val weatherBlocksRepository: WeatherBlocksRepository,
    private val weatherUnitsRepository: WeatherUnitsRepository
) : ViewModel() {

    private val _uiState = mutableStateOf(DailyScreenUiState())
    val uiState: State<DailyScreenUiState> = _uiState

    fun loadBlocks() {
        viewModelScope.launch {
            val blocks = weatherBlocksRepository.getBlocks()
            _uiState.value = _uiState.value.copy(blocks = blocks)
        }
    }

    fun getUnitsOnce() {
        viewModelScope.launch {
            val units = weatherUnitsRepository.getUnitsOnce()
            _uiState.value = _uiState.value.copy(units = units)
        }
    }

    fun getDailyWeather(locationId: String) {
        viewModelScope.launch {
            // Null when the location has no stored weather yet, which leaves the weather field
            // unloaded.
            val weather = locationsRepo.getWeatherForLocation(locationId)
            _uiState.value = _uiState.value.copy(weather = weather)
        }
    }

    /**
     * Takes the shown daily blocks in their new order; the daily blocks not shown keep their place
     * after them, and the daily set is saved.
     */
    fun updateBlocksOrder(blocks: List<WeatherBlock>) {
        // Example: the state holds daily A0 B1 C2 and main M0, and [B, A] is shown. others is C
        // and M, daily becomes B0 A1 C2, the state becomes B0 A1 C2 M0, and only the three daily
        // blocks are saved.
        val others = _uiState.value.blocks.filter { it !in blocks }
        val daily = (blocks + others.filter { it.isDaily }).mapIndexed { i, block -> block.copy(position = i) }
        _uiState.value = _uiState.value.copy(blocks = daily + others.filter { !it.isDaily })
        viewModelScope.launch { weatherBlocksRepository.saveBlocks(daily, isDaily = true) }
    }
}
