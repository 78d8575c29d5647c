/*
 * Holds the state behind the weather display and merges four inputs into one WeatherUiState: the
 * units flow, the block list read once at start, the locations flow that picks the active
 * location, and weather fetches. Every fetch goes through fetch, whether it comes from a location
 * change, setActiveLocation, getWeather or a source change. fetch cancels the one before it, so
 * only the latest request can write weather, air quality and the loading flags. State is always
 * replaced by copy, never changed in place.
 */
package com.pelvetro.weathermaster.feature.shared

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherBlock
import com.pelvetro.weathermaster.core.model.sources.WeatherSource
import com.pelvetro.weathermaster.core.model.weather.WeatherResult
import com.pelvetro.weathermaster.core.network.sources.airquality.openmeteo.OpenMeteoAqiRepository
import com.pelvetro.weathermaster.core.ui.snackbar.SnackbarManager
import com.pelvetro.weathermaster.data.provider.WeatherRepositoryProvider
import com.pelvetro.weathermaster.data.repository.LocationsRepository
import com.pelvetro.weathermaster.data.repository.WeatherBlocksRepository
import com.pelvetro.weathermaster.data.repository.WeatherDataReconcilerRepository
import com.pelvetro.weathermaster.data.repository.WeatherUnitsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The saved locations, the active one's weather and air quality, the chosen units and the block
 * order, shared by the main screen, the locations drawer and the blocks.
 */
@HiltViewModel
class WeatherViewModel @Inject constructor(
    private val repo: WeatherRepositoryProvider,
    private val locationsRepo: LocationsRepository,
    private val appWeatherUnitsRepo: WeatherUnitsRepository,
    private val weatherBlocksRepository: WeatherBlocksRepository,
    private val openMeteoAqiRepository: OpenMeteoAqiRepository,
    private val weatherDataReconcilerRepository: WeatherDataReconcilerRepository
) : ViewModel() {

    private val _uiState = mutableStateOf(WeatherUiState())
    val uiState: State<WeatherUiState> = _uiState

    /**
     * The fetch in progress. Each new fetch cancels it.
     */
    private var weatherJob: Job? = null

    init {
        viewModelScope.launch {
            appWeatherUnitsRepo.getUnits().collect { _uiState.value = _uiState.value.copy(units = it) }
        }
        viewModelScope.launch {
            // Read once. After this, the block list changes only through saveBlocks.
            val blocks = weatherBlocksRepository.getBlocks()
            _uiState.value = _uiState.value.copy(blocks = blocks)
        }
        // Saved, deleted and edited locations arrive here from every screen. The active location
        // keeps its id while it exists, else the default (else the first) one takes over; a location
        // added after the first load becomes the active one.
        viewModelScope.launch {
            // Null until the first emission, so nothing counts as newly added on the first load.
            // For example, a first emission of [A, B] sets the ids to {A, B}, and a later [A, B,
            // C] makes C the active location.
            var knownIds: Set<String>? = null
            locationsRepo.getLocations().collect { locations ->
                val current = _uiState.value.activeLocation
                val added = knownIds?.let { known -> locations.firstOrNull { it.id !in known } }
                knownIds = locations.map { it.id }.toSet()
                val active = added ?: locations.find { it.id == current?.id }
                    ?: locations.find { it.isDefault } ?: locations.firstOrNull()
                _uiState.value = _uiState.value.copy(locations = locations, activeLocation = active)
                // On the first emission current is null, so any active location gets fetched.
                // After that, only a change of id or coordinates starts a fetch. A rename updates
                // the list and activeLocation without a new request.
                when {
                    // With no locations left, this clears the weather and marks the state
                    // initialized, since no fetch will run to do it.
                    active == null -> _uiState.value = _uiState.value.copy(
                        weather = null, airQuality = null, isLoading = false, isInitialized = true
                    )

                    active.id != current?.id || active.latitude != current?.latitude ||
                        active.longitude != current?.longitude -> getWeather(active, active.source)
                }
            }
        }
    }

    fun setLoading(isLoading: Boolean) {
        _uiState.value = _uiState.value.copy(isLoading = isLoading)
    }

    /**
     * Shows [location] and fetches its weather from its own source.
     */
    fun setActiveLocation(location: Location) {
        // Always fetches, even when this location is already the active one.
        _uiState.value = _uiState.value.copy(activeLocation = location)
        getWeather(location, location.source)
    }

    /**
     * Fetches [location]'s weather from [source] and then its air quality; the cache answers while
     * its rules allow. A manual refresh made too soon only shows the refresh-delay message; a
     * failure shows the network or server message and keeps the cached weather.
     */
    fun getWeather(location: Location, source: WeatherSource, isManualRefresh: Boolean = false) =
        fetch(location.copy(source = source), isManualRefresh, isForceRefresh = false)

    /**
     * Keeps [source] for [location], drops the old source's data and fetches from the new one.
     * A null source (nothing picked) changes nothing.
     */
    fun updateSourceForLocation(location: Location, source: WeatherSource?) {
        if (source == null) return
        viewModelScope.launch {
            // The new source is stored before any state change or fetch.
            weatherDataReconcilerRepository.updateSourceForLocation(location.id, source)
            val updated = location.copy(source = source)
            // activeLocation is replaced only when it is this same location.
            if (_uiState.value.activeLocation?.id == location.id) {
                _uiState.value = _uiState.value.copy(activeLocation = updated)
            }
            // The only fetch with isForceRefresh set to true. getWeather always passes false and
            // follows the normal cache rules.
            fetch(updated, isManualRefresh = false, isForceRefresh = true)
        }
    }

    /**
     * Stores the order of one screen's blocks; [blocks] may also hold the other screen's.
     */
    fun saveBlocks(blocks: List<WeatherBlock>, isDaily: Boolean) {
        // Positions are renumbered from 0 in the given order. For example, daily blocks given as
        // C, A, B get 0, 1, 2. Blocks of the other kind are left out of this list.
        val ordered = blocks.filter { it.isDaily == isDaily }.mapIndexed { i, block -> block.copy(position = i) }
        // The other screen's blocks are taken from the current state and appended after these
        // ones.
        _uiState.value = _uiState.value.copy(
            blocks = ordered + _uiState.value.blocks.filter { it.isDaily != isDaily }
        )
        // Only this screen's blocks are written. State is updated first, so the new order shows
        // before the save finishes.
        viewModelScope.launch { weatherBlocksRepository.saveBlocks(ordered, isDaily) }
    }

    private fun fetch(location: Location, isManualRefresh: Boolean, isForceRefresh: Boolean) {
        // A cancelled fetch never reaches its isLoading reset, so the new fetch both sets and
        // clears it.
        weatherJob?.cancel()
        weatherJob = viewModelScope.launch {
            // Another place's weather is not left on screen while this one loads.
            val state = _uiState.value
            // Matched on the location inside the weather already shown, so refreshing the same
            // place keeps its data visible while it loads.
            val isSamePlace = state.weather?.location?.id == location.id
            _uiState.value = state.copy(
                isLoading = true,
                weather = state.weather.takeIf { isSamePlace },
                airQuality = state.airQuality.takeIf { isSamePlace }
            )
            val result = repo.getRepository(location.source).getWeather(location, isManualRefresh, isForceRefresh)
            // Success replaces the weather. RefreshNotAvailable leaves the weather as it is. Error
            // keeps the weather left in place above, unless the repository returned cached
            // weather.
            when (result) {
                is WeatherResult.Success -> _uiState.value = _uiState.value.copy(weather = result.weather)
                is WeatherResult.RefreshNotAvailable -> SnackbarManager.show(R.string.weather_refresh_delay)
                is WeatherResult.Error -> {
                    SnackbarManager.show(
                        if (result.exception is IOException) R.string.error_network else R.string.error_server
                    )
                    result.cachedWeather?.let { _uiState.value = _uiState.value.copy(weather = it) }
                }
            }
            // A refused refresh skips air quality too. A manual refresh asks for air quality
            // without the cache.
            if (result !is WeatherResult.RefreshNotAvailable) {
                // A null result leaves airQuality as it was set above, which is null when the
                // place changed.
                openMeteoAqiRepository.getAirQuality(location, useCache = !isManualRefresh)?.let {
                    _uiState.value = _uiState.value.copy(airQuality = it)
                }
            }
            // Reached after any fetch that was not cancelled, so isInitialized becomes true even
            // after an error.
            _uiState.value = _uiState.value.copy(isLoading = false, isInitialized = true)
        }
    }
}
