/*
 * Records which of the main screen's two dialogs are open; both start closed.
 */
package com.pelvetro.weathermaster.feature.main

data class MainScreenUiState(
    val isWeatherSourcesDialogOpen: Boolean = false,
    val isActiveLocationWeatherSourcesInfoDialogOpen: Boolean = false
)
