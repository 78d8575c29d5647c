/*
 * Builds the main screen's dialog that lists where the active location's weather data and
 * air-quality data come from. The view model owns the open flag and the hide action: the dialog
 * reads the flag to decide whether to show and calls the hide action on dismiss. Each source row
 * gets a headline, a link text and the URI handler read once at the top of the composable.
 */
package com.pelvetro.weathermaster.feature.main.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.model.sources.WeatherSource
import com.pelvetro.weathermaster.core.ui.components.DialogBasic
import com.pelvetro.weathermaster.core.ui.components.Gap
import com.pelvetro.weathermaster.core.ui.components.Symbol
import com.pelvetro.weathermaster.feature.main.MainScreenViewModel

// Icon shown next to actions that open an external page
internal val openInNewIcon: @Composable () -> Unit = { Symbol(R.drawable.open_in_new_24px) }

object MainScreenDialogs {
    @Composable
    fun ActiveLocationWeatherSourcesInfoDialog(
        viewModel: MainScreenViewModel,
        location: Location?
    ) {
        // Read during composition; the show flag passed to DialogBasic comes from this snapshot.
        val uiState = viewModel.uiState.value
        val uriHandler = LocalUriHandler.current

        val weatherSourcesTitle = stringResource(R.string.weather_sources)
        // Confirm does nothing here; only onDismiss tells the view model to close the dialog.
        // remember keyed on viewModel keeps the same dismiss reference across recompositions until
        // the view model changes.
        DialogBasic(
            title = weatherSourcesTitle,
            show = uiState.isActiveLocationWeatherSourcesInfoDialogOpen,
            onConfirm = { },
            onDismiss = remember(viewModel) { viewModel::hideActiveLocationWeatherSourcesInfoDialog },
            confirmText = stringResource(R.string.action_ok),
            includeMessageToLazyColumn = true,
            content = {
                Column(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {

                    DialogTitle(stringResource(R.string.source))

                    // Requires a non-null location whenever this content is composed; with null,
                    // the !! throws NullPointerException. The second access needs no !! because
                    // Kotlin smart-casts location after the check.
                    SourceListItem(
                        headline = location!!.source.displayName,
                        description = location.source.displayLink,
                        uriHandler = uriHandler
                    )

                    // Separates the location's source block from the air-quality block.
                    Gap(12.dp)

                    DialogTitle(stringResource(R.string.weather_air_quality))

                    // Air quality is always credited to Open-Meteo with a fixed documentation
                    // link, whatever the location's own source is.
                    SourceListItem(
                        headline = WeatherSource.OPEN_METEO.displayName,
                        description = "https://open-meteo.com/en/docs/air-quality-api",
                        uriHandler = uriHandler
                    )
                }
            }
        )
    }
}
