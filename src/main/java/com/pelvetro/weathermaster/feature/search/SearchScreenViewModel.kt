/*
 * Backs the location search screen. The typed text and dialog flags live in one SearchUiState,
 * while results and the loading flag are separate observable properties. search sends the query to
 * the repository for the current SearchSource and replaces any search still running. saveLocation
 * stores a picked place, filling in its time zone first when it is missing. Failures on both paths
 * go through showError, which picks a network or a server snackbar by exception type.
 */
package com.pelvetro.weathermaster.feature.search

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.model.sources.SearchSource
import com.pelvetro.weathermaster.core.model.sources.WeatherSource
import com.pelvetro.weathermaster.core.network.sources.search.geonames.GeoNamesTimezoneRepository
import com.pelvetro.weathermaster.core.prefs.AppPrefsState
import com.pelvetro.weathermaster.core.ui.snackbar.SnackbarManager
import com.pelvetro.weathermaster.data.provider.SearchRepositoryProvider
import com.pelvetro.weathermaster.data.repository.LocationsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

data class SearchUiState(
    val query: String = "",
    val isSourceDialogOpen: Boolean = false,
    val isWeatherSourcesDialogOpen: Boolean = false
)

@HiltViewModel
class SearchScreenViewModel @Inject constructor(
    private val repo: SearchRepositoryProvider,
    private val locationsRepo: LocationsRepository,
    private val geoNamesTimezoneRepository: GeoNamesTimezoneRepository
) : ViewModel() {

    /** The places found by the last search. */
    var results by mutableStateOf<List<Location>>(emptyList())
        private set

    var loading by mutableStateOf(false)
        private set

    private val _uiState = mutableStateOf(SearchUiState())
    val uiState: State<SearchUiState> = _uiState

    /**
     * Searches use this provider until updateSource changes it, whatever the stored preference
     * says.
     */
    private var source = SearchSource.OPEN_METEO
    /**
     * Only the newest search may write results, because both removeResults and a new search cancel
     * this job.
     */
    private var searchJob: Job? = null

    fun updateQuery(query: String) {
        _uiState.value = _uiState.value.copy(query = query)
    }

    /** Searches the typed text with the chosen provider; a failure shows its message. */
    fun search() {
        val query = _uiState.value.query.trim()
        // Blank or whitespace-only input starts no request and leaves the old results in place.
        if (query.isEmpty()) return
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            loading = true
            repo.getRepository(source).searchLocations(query)
                .onSuccess { results = it }
                .onFailure {
                    results = emptyList()
                    showError(it)
                }
            // A cancelled job never reaches this line, which is why removeResults clears loading
            // itself.
            loading = false
        }
    }

    /** Keeps [source] in [prefs] and searches with it from now on; a new provider drops the old results. */
    fun updateSource(source: SearchSource, prefs: AppPrefsState) {
        // The preference is written only when it differs from the chosen provider.
        if (prefs.searchSource != source) prefs.setSearchSource(source)
        // Compared before the assignment, so choosing the current provider again keeps its
        // results.
        if (this.source != source) removeResults()
        this.source = source
    }

    fun removeResults() {
        searchJob?.cancel()
        results = emptyList()
        loading = false
    }

    fun showSourceDialog() {
        _uiState.value = _uiState.value.copy(isSourceDialogOpen = true)
    }

    fun hideSourceDialog() {
        _uiState.value = _uiState.value.copy(isSourceDialogOpen = false)
    }

    fun showWeatherSourcesDialog() {
        _uiState.value = _uiState.value.copy(isWeatherSourcesDialogOpen = true)
    }

    fun hideWeatherSourcesDialog() {
        _uiState.value = _uiState.value.copy(isWeatherSourcesDialogOpen = false)
    }

    /**
     * Saves [location] with the weather [source] picked for it and then runs [onDone]; [onFinally]
     * runs either way. A result without a time zone (GeoNames) gets it looked up first.
     */
    fun saveLocation(location: Location?, onDone: () -> Unit, onFinally: () -> Unit, source: WeatherSource?) {
        // With nothing to save, onFinally runs at once and no coroutine starts.
        if (location == null) return onFinally()
        viewModelScope.launch {
            try {
                // A blank time zone triggers the lookup, and its own Result decides between saving
                // and the error snackbar.
                val located = if (location.timezone.isBlank()) {
                    geoNamesTimezoneRepository.withTimezone(location)
                } else Result.success(location)
                located
                    .onSuccess {
                        // A null weather source keeps the one already on the location.
                        locationsRepo.insertLocation(it.copy(source = source ?: it.source))
                        onDone()
                    }
                    .onFailure(::showError)
            } finally {
                // Runs after success, after a failed lookup, after an exception from the insert
                // and after cancellation, so a caller's cleanup is never skipped.
                onFinally()
            }
        }
    }

    private fun showError(error: Throwable) {
        // An IOException counts as a network failure, and any other error is shown as a server
        // error.
        SnackbarManager.show(if (error is IOException) R.string.error_network else R.string.error_server)
    }
}
