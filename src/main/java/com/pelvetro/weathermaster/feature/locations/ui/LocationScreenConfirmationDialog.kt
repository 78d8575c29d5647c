/*
 * Shows the delete confirmation for the selected location and, on confirm, hands the most recent
 * stored copy of it to deleteLocation.
 */
package com.pelvetro.weathermaster.feature.locations.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.ui.components.DialogBasic
import com.pelvetro.weathermaster.feature.locations.LocationsScreenViewModel
import com.pelvetro.weathermaster.feature.shared.WeatherViewModel

/**
 * Asks before deleting the selected location. Its stored flags are read from the saved locations,
 * so a location made default after its sheet opened is still refused.
 */
@Composable
fun LocationScreenConfirmationDialog(weatherViewModel: WeatherViewModel, viewModel: LocationsScreenViewModel) {
    val uiState by viewModel.uiState
    // With no selection nothing is composed. This is how the dialog disappears once deleteLocation
    // clears the selection.
    val selected = uiState.selectedLocation ?: return
    // Matches by id. If the location is no longer among the saved ones, the snapshot taken when
    // the sheet opened is used.
    val location = weatherViewModel.uiState.value.locations.find { it.id == selected.id } ?: selected

    DialogBasic(
        show = uiState.isConfirmationDialogOpen,
        title = stringResource(R.string.action_delete),
        onConfirm = { viewModel.deleteLocation(location) },
        onDismiss = viewModel::hideConfirmationDialog,
        confirmText = stringResource(R.string.action_confirm),
        cancelText = stringResource(R.string.action_cancel)
    ) {
        Text(location.name)
    }
}
