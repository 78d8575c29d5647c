/*
 * Builds the location search screen, which shows a loading indicator, an empty-state placeholder
 * or a scrollable list of results held by the view model. Tapping a result remembers it as the
 * selection and opens a weather-source dialog. Saving in that dialog hides it, asks the view model
 * to save the location with the chosen source, and marks that row as pending. A pending row shows
 * a spinner and blocks further taps. When the save finishes, the done callback pops this screen
 * off the back stack, and a second callback clears the pending mark.
 */
package com.pelvetro.weathermaster.feature.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.FloatingToolbarDefaults
import androidx.compose.material3.FloatingToolbarExitDirection
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LoadingIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.model.sources.WeatherSource
import com.pelvetro.weathermaster.core.prefs.LocalAppPrefs
import com.pelvetro.weathermaster.core.ui.components.EmptyContainerPlaceholder
import com.pelvetro.weathermaster.core.ui.components.Gap
import com.pelvetro.weathermaster.core.ui.components.LargeTopBarScaffold
import com.pelvetro.weathermaster.core.ui.components.LoadingPlaceholder
import com.pelvetro.weathermaster.core.ui.components.NavigateUpBtn
import com.pelvetro.weathermaster.core.ui.components.SettingSection
import com.pelvetro.weathermaster.core.ui.components.SettingTile
import com.pelvetro.weathermaster.feature.search.ui.SearchDialogs
import com.pelvetro.weathermaster.feature.search.ui.SearchFloatingToolbar
import com.pelvetro.weathermaster.feature.shared.ui.SharedDialogs

@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun SearchScreen(navController: NavController) {
    val vm: SearchScreenViewModel = hiltViewModel()
    val results = vm.results
    val loading = vm.loading
    val ui by vm.uiState
    val appPrefs = LocalAppPrefs.current
    // Holds the id of the row whose save is in flight; while it is empty, rows accept taps, and
    // while it matches a row's id, that row shows a spinner.
    var pendingLocationId by remember { mutableStateOf("") }
    // The tapped location, kept across recompositions so the dialog's onSave can still reach it
    // after the tap has finished.
    var selected by remember { mutableStateOf<Location?>(null) }


    // Runs once when the screen first composes, because its key is Unit. It passes the stored
    // search source to the view model, and later changes to the preferences do not run it again.
    LaunchedEffect(Unit) {
        vm.updateSource(appPrefs.searchSource, appPrefs)
    }

    // The floating toolbar slides off through the bottom edge while content scrolls. It only
    // reacts to the results column, which attaches this behaviour through nestedScroll.
    val toolbarScrollBehavior = FloatingToolbarDefaults.exitAlwaysScrollBehavior(
        exitDirection = FloatingToolbarExitDirection.Bottom,
    )

    LargeTopBarScaffold(
        title = stringResource(R.string.search),
        navigationIcon = { NavigateUpBtn(navController) },
        actions = {
            IconButton(
                onClick = vm::showSourceDialog,
                shapes = IconButtonDefaults.shapes(),
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.more_vert_24px),
                    contentDescription = "source",
                )
            }
        },
        fab = {
            SearchFloatingToolbar(toolbarScrollBehavior, ui, vm)
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier.padding(top = innerPadding.calculateTopPadding())
        ) {
            // Loading
            if (loading) {
                LoadingPlaceholder()
            }

            // This placeholder, the spinner and the results list depend on loading and on whether
            // results is empty. At most one of the three is shown at a time.
            if (results.isEmpty() && !loading) {
                EmptyContainerPlaceholder(
                    icon = R.drawable.search_24px,
                    primary = stringResource(R.string.search_empty_state_title),
                    secondary = stringResource(R.string.search_empty_state_secondary),
                )
            }

            // Results
            if (results.isNotEmpty() && !loading) {


                Column(
                    modifier = Modifier
                        .nestedScroll(toolbarScrollBehavior)
                        .verticalScroll(rememberScrollState())
                ) {

                    // The line credits the currently chosen search source by its display name.
                    Text(
                        text = stringResource(
                            R.string.search_results_provided,
                            appPrefs.searchSource.displayName
                        ),

                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium
                    )

                    Gap(8.dp)

                    // Each tile's description puts the state before the country only when the
                    // state is non-empty. For example, "Bavaria" and "Germany" give "Bavaria,
                    // Germany", and an empty state gives just "Germany".
                    SettingSection(
                        tiles = results.map { location ->
                            SettingTile.ActionTile(
                                title = location.name,
                                description = "${if (location.state.isNotEmpty()) "${location.state}, " else ""}${location.country}",
                                trailing = {
                                    if (pendingLocationId == location.id) {
                                        LoadingIndicator()
                                    }
                                },
                                onClick = {
                                    if (pendingLocationId.isEmpty()) {
                                        // Taps are ignored while a save is pending, so the
                                        // selection cannot change during a save.
                                        selected = location
                                        vm.showWeatherSourcesDialog()
                                    }
                                }
                            )
                        }
                    )

                    // The bottom spacer adds the system-bar inset, the toolbar's screen offset and
                    // 30 dp. This lets the last tile scroll clear of the floating toolbar.
                    Gap(WindowInsets.systemBars.asPaddingValues().calculateBottomPadding() + FloatingToolbarDefaults.ScreenOffset + 30.dp)

                }


            }
        }
    }

    // The search-source picker reads the preferences and the dialog-open flags from the shared ui
    // state.
    SearchDialogs.SearchProviderPickerDialog(appPrefs, vm, ui)

    // The dialog preselects the selection's source, falling back to OPEN_METEO when nothing is
    // selected or the source is null. Its onSave first closes the dialog and starts the save. It
    // then records the selected id as pending, or an empty id when the selection is null, so that
    // row shows the spinner.
    SharedDialogs.WeatherProvidersForLocationDialog(
        selected?.countryCode,
        show = ui.isWeatherSourcesDialogOpen,
        selectedSource = selected?.source ?: WeatherSource.OPEN_METEO,
        onSave = { selectedSource ->
            vm.hideWeatherSourcesDialog()
            vm.saveLocation(
                selected,
                onDone = { navController.popBackStack() },
                { pendingLocationId = "" },
                selectedSource
            )
            pendingLocationId = selected?.id ?: ""
        },
        onCancel = { vm.hideWeatherSourcesDialog() },

        )


}
