/*
 * Shows the saved-locations screen as a scaffold with a top bar, a centred add button and a list,
 * driven by two Hilt view models. LocationsScreen reads UI state and a weather flow for every
 * saved location from LocationsScreenViewModel and passes them, with the caller's locations and
 * active location, into LocationsScreenContent. One item callback opens the view model's bottom
 * sheet, and the other goes to the caller's onLocationSelect. Requests for the device location go
 * through a permission launcher. The confirmation dialog and the sheet are composed after the
 * scaffold and share the same view model.
 */
package com.pelvetro.weathermaster.feature.locations

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.FabPosition
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.ui.components.Tooltip
import com.pelvetro.weathermaster.core.ui.snackbar.SnackbarManager
import com.pelvetro.weathermaster.data.provider.rememberLocationPermissionLauncher
import com.pelvetro.weathermaster.feature.locations.ui.LocationScreenSheet
import com.pelvetro.weathermaster.feature.locations.ui.LocationScreenConfirmationDialog
import com.pelvetro.weathermaster.feature.shared.WeatherViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LocationsScreen(
    onBack: () -> Unit, navController: NavController, locations: List<Location>,
    activeLocation: Location?, onLocationSelect: (Location) -> Unit, isTabletLike: Boolean = false
) {
    // Both view models come from hiltViewModel, so they are scoped to the current
    // ViewModelStoreOwner; vmWeather is used only by the confirmation dialog.
    val vm: LocationsScreenViewModel = hiltViewModel()
    val vmWeather: WeatherViewModel = hiltViewModel()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // uiState is delegated directly, so it must be a Compose State; reading
    // isDeviceLocationLoading below makes the screen recompose when that state changes.
    val uiState by vm.uiState
    // Until the flow emits, the list renders with an empty weather list.
    val allLocationsWeather by vm.allLocationsWeather.collectAsStateWithLifecycle(emptyList())

    // On grant the launcher calls the view model's saveDeviceLocation; on denial it shows a
    // snackbar, and no location is saved.
    val deviceLocationLauncher = rememberLocationPermissionLauncher(
        onGranted = vm::saveDeviceLocation,
        onDenied = {
            SnackbarManager.show(R.string.location_permission_required)
        }
    )



    // On tablet-like layouts the screen is a fixed 360 dp side pane; otherwise it takes whatever
    // size its parent gives.
    val paneModifier = if (isTabletLike) {
        Modifier.width(360.dp)
    } else Modifier


    // The container colour matches the top bar's surfaceContainer, so the bar and the body read as
    // one surface.
    Scaffold(
        modifier = paneModifier,
        topBar = {
            TopBar(onBack, isTabletLike)
        },
        floatingActionButton = {
            FloatingButton(navController)
        },
        floatingActionButtonPosition = FabPosition.Center,
        containerColor = MaterialTheme.colorScheme.surfaceContainer,
    ) { innerPadding ->
        Box(
            Modifier
                .fillMaxSize()
                .padding(top = innerPadding.calculateTopPadding())
        ) {
            // Arguments are positional, so their order must match LocationsScreenContent's
            // parameters.
            LocationsScreenContent(
                locations,
                { vm.showBottomSheet(it) },
                { onLocationSelect(it) },
                activeLocation,
                allLocationsWeather,
                { deviceLocationLauncher() },
                uiState.isDeviceLocationLoading
            )
        }
    }

    // Drawn over the scaffold because it is composed after it.
    LocationScreenConfirmationDialog(vmWeather, vm)
    // Receives the same view model whose showBottomSheet the list calls, together with a sheet
    // state that skips the half-expanded stop.
    LocationScreenSheet(vm, sheetState)

}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterial3ExpressiveApi::class)
@Composable
private fun TopBar(onBack: () -> Unit, isTabletLike: Boolean) {
    // The title and back description are hard-coded strings rather than resources.
    TopAppBar(
        title = {
            Text("My Locations", style = MaterialTheme.typography.titleLarge)
        },
        navigationIcon = {
            // The back button is hidden when shown as a side pane
            if (!isTabletLike) {
                // The tooltip appears 10 dp below the back button.
                Tooltip(
                    "Navigate up",
                    position = TooltipAnchorPosition.Below,
                    spacingBetweenTooltipAndAnchor = 10.dp
                ) {
                    IconButton(
                        onClick = { onBack() },
                        shapes = IconButtonDefaults.shapes()
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.arrow_back_24px),
                            contentDescription = "Back",
                            modifier = Modifier.size(32.dp)
                        )

                    }
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.surfaceContainer)
    )
}

@Composable
private fun FloatingButton(navController: NavController) {
    // Tapping navigates to the "search" route, so that string must match a destination in the nav
    // graph.
    FloatingActionButton(
        onClick = { navController.navigate("search") },
        modifier = Modifier.size(96.dp),
        shape = CircleShape,
        containerColor = MaterialTheme.colorScheme.tertiaryContainer
    ) {
        Icon(
            painter = painterResource(R.drawable.add_24px),
            contentDescription = "Add location",
            modifier = Modifier.size(32.dp)
        )
    }
}
