/*
 * Shows the action sheet for the location the ViewModel has selected, and only while its sheet
 * flag is set. Each action first animates the sheet away through the shared SheetState, then
 * clears the flag and runs the action. This way the confirmation dialog never appears over a sheet
 * that is still sliding out.
 */
package com.pelvetro.weathermaster.feature.locations.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.ui.components.Gap
import com.pelvetro.weathermaster.core.ui.components.SettingSection
import com.pelvetro.weathermaster.core.ui.components.SettingTile
import com.pelvetro.weathermaster.core.ui.components.Symbol
import com.pelvetro.weathermaster.feature.locations.LocationsScreenViewModel
import kotlinx.coroutines.launch

/**
 * The selected location's actions: set it as default, or delete it after the confirmation dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LocationScreenSheet(viewModel: LocationsScreenViewModel, sheetState: SheetState) {
    val uiState by viewModel.uiState
    val location = uiState.selectedLocation
    // Returning here removes ModalBottomSheet from composition once hideBottomSheet runs or the
    // selection is cleared.
    if (!uiState.isBottomSheetOpen || location == null) return

    val scope = rememberCoroutineScope()
    // Hides the sheet with its animation, then runs the action.
    val close: (() -> Unit) -> Unit = { then ->
        scope.launch { sheetState.hide() }.invokeOnCompletion {
            viewModel.hideBottomSheet()
            then()
        }
    }

    // A swipe or outside tap only clears the sheet flag; no action runs and the selection stays.
    ModalBottomSheet(onDismissRequest = viewModel::hideBottomSheet, sheetState = sheetState) {
        Column(Modifier.padding(bottom = 24.dp)) {
            Text(
                location.name,
                modifier = Modifier.padding(horizontal = 24.dp),
                style = MaterialTheme.typography.titleLarge
            )
            Gap(16.dp)
            // The location captured at this composition is what both actions pass on; it is not
            // read again from uiState when the tile is tapped.
            SettingSection(
                isModalOption = true,
                tiles = listOf(
                    SettingTile.ActionTile(
                        title = stringResource(R.string.action_set_default),
                        leading = { Symbol(R.drawable.home_pin_24px) },
                        onClick = { close { viewModel.setDefaultLocation(location) } }
                    ),
                    SettingTile.ActionTile(
                        title = stringResource(R.string.action_delete),
                        leading = { Symbol(R.drawable.delete_24px) },
                        danger = true,
                        onClick = { close(viewModel::showConfirmationDialog) }
                    )
                )
            )
        }
    }
}
