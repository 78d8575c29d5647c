/*
 * Holds the locations screen's UI state in one Compose state holder and runs the repository calls
 * behind its actions. The list reads allLocationsWeather, and the sheet and confirmation dialog
 * read uiState. Each action replaces the whole state with a copy. The expected order is
 * showBottomSheet, which stores selectedLocation, then hideBottomSheet, which keeps it, then
 * showConfirmationDialog and deleteLocation, which both refuse the default location.
 */
package com.pelvetro.weathermaster.feature.locations

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.model.domain.weather.Weather
import com.pelvetro.weathermaster.core.ui.snackbar.SnackbarManager
import com.pelvetro.weathermaster.data.repository.LocationsRepository
import com.pelvetro.weathermaster.feature.intro.toDomain
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * selectedLocation is the one whose sheet (and then delete confirmation) is open.
 */
data class LocationsScreenUiState(
    val selectedLocation: Location? = null,
    val isBottomSheetOpen: Boolean = false,
    val isConfirmationDialogOpen: Boolean = false,
    val isDeviceLocationLoading: Boolean = false
)

@HiltViewModel
class LocationsScreenViewModel @Inject constructor(
    private val locationsRepo: LocationsRepository
) : ViewModel() {

    /**
     * Private mutable state, exposed read-only as uiState. Every change goes through copy, so
     * flags a call does not touch keep their values.
     */
    private val _uiState = mutableStateOf(LocationsScreenUiState())
    val uiState: State<LocationsScreenUiState> = _uiState

    /** Every saved location that has cached weather, with that weather. */
    val allLocationsWeather: Flow<List<Weather>> = locationsRepo.getAllLocationsWeather()

    /**
     * Looks up the device's position (the permission is already granted) and saves it; without
     * a position only the not-found message shows.
     */
    fun saveDeviceLocation() {
        // A second tap while a lookup is running is ignored, so only one lookup and save runs at a
        // time.
        if (_uiState.value.isDeviceLocationLoading) return
        _uiState.value = _uiState.value.copy(isDeviceLocationLoading = true)
        viewModelScope.launch {
            val position = locationsRepo.getDeviceLocation()
            // A position with either coordinate null counts as not found.
            if (position?.latitude != null && position.longitude != null) {
                locationsRepo.saveDeviceLocation(position.toDomain())
            } else {
                SnackbarManager.show(R.string.current_location_not_found)
            }
            // Copies the state as it is at this point, not as it was before the lookup, so sheet
            // or dialog changes made during the wait are kept.
            _uiState.value = _uiState.value.copy(isDeviceLocationLoading = false)
        }
    }

    fun showBottomSheet(location: Location) {
        _uiState.value = _uiState.value.copy(selectedLocation = location, isBottomSheetOpen = true)
    }

    fun hideBottomSheet() {
        // selectedLocation is left in place so that the confirmation dialog, opened after the
        // sheet closes, still knows which location it is for.
        _uiState.value = _uiState.value.copy(isBottomSheetOpen = false)
    }

    /** The default location can't be deleted: its error message shows instead of the dialog. */
    fun showConfirmationDialog() {
        if (_uiState.value.selectedLocation?.isDefault == true) {
            SnackbarManager.show(R.string.error_delete_default_location)
            return
        }
        _uiState.value = _uiState.value.copy(isConfirmationDialogOpen = true)
    }

    fun hideConfirmationDialog() {
        _uiState.value = _uiState.value.copy(isConfirmationDialogOpen = false)
    }

    fun setDefaultLocation(location: Location) {
        // Passes only the id, and uiState is not changed here.
        viewModelScope.launch { locationsRepo.setDefaultLocation(location.id) }
    }

    /** Refused with the error message for the default location. */
    fun deleteLocation(location: Location) {
        if (location.isDefault) {
            SnackbarManager.show(R.string.error_delete_default_location)
            return
        }
        // Clearing the selection makes the sheet and dialog composables return early, so both
        // leave the screen. The delete itself runs in the launched coroutine.
        _uiState.value = _uiState.value.copy(selectedLocation = null)
        viewModelScope.launch { locationsRepo.deleteLocation(location.id) }
    }
}
