/*
 * Lets the intro screen save the device position. The write runs in viewModelScope, so it is
 * cancelled if the ViewModel is cleared first.
 */
package com.pelvetro.weathermaster.feature.intro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.data.repository.LocationsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class IntroScreenViewModel @Inject constructor(
    private val locationsRepo: LocationsRepository
) : ViewModel() {

    /**
     * Stores the device's position; the shared WeatherViewModel picks it up from the saved
     * locations and shows its weather.
     */
    fun saveDeviceLocation(location: Location) {
        // Returns at once; the save completes later in the background.
        viewModelScope.launch { locationsRepo.saveDeviceLocation(location) }
    }
}
