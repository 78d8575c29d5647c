/*
 * Draws a centred split button. The leading half shows the name of the weather source for the
 * location. The trailing half shows an add symbol and runs the caller's onClick. Both halves use
 * one container colour and one label colour from the theme, so the two parts match.
 */
package com.pelvetro.weathermaster.feature.main.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SplitButtonDefaults
import androidx.compose.material3.SplitButtonLayout
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.model.domain.weather.Weather
import com.pelvetro.weathermaster.core.model.sources.WeatherSource
import com.pelvetro.weathermaster.core.ui.components.Symbol

/**
 * The opt-in is needed because SplitButtonLayout and SplitButtonDefaults belong to the
 * experimental expressive Material 3 API.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun WeatherSourcesChip(weather: Weather?, onClick: () -> Unit) {
    // This colour set is built once and passed to both halves.
    val containerColor =
        ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLowest)
    val labelColor = MaterialTheme.colorScheme.onSurface


    Box(
        Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        SplitButtonLayout(
            leadingButton = {
                SplitButtonDefaults.LeadingButton(
                    colors = containerColor,
                    onClick = {},
                ) {
                    // If weather, its location or its source is null, the label falls back to the
                    // name of OPEN_METEO.
                    Text(
                        weather?.location?.source?.displayName ?: WeatherSource.OPEN_METEO.displayName,
                        color = labelColor
                    )
                }
            },
            trailingButton = {
                SplitButtonDefaults.TrailingButton(
                    colors = containerColor,
                    onClick = onClick,
                ) {
                    // The symbol uses the onSurface colour, the same as the leading text.
                    Symbol(res = R.drawable.add_24px, tint = labelColor)
                }
            },
        )
    }
}
