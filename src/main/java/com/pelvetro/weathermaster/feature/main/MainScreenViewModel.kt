/*
 * Tracks the main screen's dialog visibility as Compose state that callers read through uiState.
 * Every show or hide call replaces the state with a copy that changes one flag and leaves the
 * other flag as it was.
 */
package com.pelvetro.weathermaster.feature.main

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.ui.snackbar.SnackbarManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MainScreenViewModel @Inject constructor() : ViewModel() {

    /**
     * Only this class writes this holder; uiState exposes it read-only.
     */
    private val _uiState = mutableStateOf(MainScreenUiState())
    val uiState: State<MainScreenUiState> = _uiState

    fun showWeatherSourcesDialog(isLoading: Boolean) {
        // While loading, a snackbar message is shown instead and the dialog stays closed.
        if (isLoading) {
            SnackbarManager.show(R.string.error_refresh_waiting_before_action)
            return
        }

        _uiState.value = _uiState.value.copy(isWeatherSourcesDialogOpen = true)
    }


    fun hideWeatherSourcesDialog() {
        _uiState.value = _uiState.value.copy(isWeatherSourcesDialogOpen = false)
    }

    fun showActiveLocationWeatherSourcesInfoDialog() {
        _uiState.value = _uiState.value.copy(isActiveLocationWeatherSourcesInfoDialogOpen = true)
    }


    fun hideActiveLocationWeatherSourcesInfoDialog() {
        _uiState.value = _uiState.value.copy(isActiveLocationWeatherSourcesInfoDialogOpen = false)
    }
}
