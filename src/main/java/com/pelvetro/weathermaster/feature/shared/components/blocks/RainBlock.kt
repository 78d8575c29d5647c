/*
 * Draws a square card that reports a day's precipitation total. The amount, with one decimal and
 * its unit, sits at the bottom right with a caption under it, and a header with a rain icon and
 * title sits at the top left. RainBlock lays out the card and hands the top corner to the private
 * Header. Both read isOnlyPrecipitation to choose between two sets of string resources. The unit
 * label is resolved through the passed Context, while the other texts use stringResource.
 */
package com.pelvetro.weathermaster.feature.shared.components.blocks

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherUnits
import com.pelvetro.weathermaster.core.model.weather.toName
import com.pelvetro.weathermaster.core.ui.components.Gap
import com.pelvetro.weathermaster.core.ui.components.Symbol
import com.pelvetro.weathermaster.core.ui.theme.ShadowElevation

/**
 * rainForTheDay is shown as given, with no conversion, so it must already be in the unit named by
 * units.precipitationUnit.
 */
@Composable
fun RainBlock(rainForTheDay: Double, context: Context, units: WeatherUnits,   isOnlyPrecipitation: Boolean = false,) {
    Surface(
        shape = MaterialTheme.shapes.extraLarge,
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = ShadowElevation.level2,
    ) {
        // fillMaxSize followed by aspectRatio(1f) keeps the card square within the space it is
        // offered, so both corner-aligned children share one square area.
        Box(modifier = Modifier.fillMaxSize().aspectRatio(1f)) {
            Column(
                modifier = Modifier.align(Alignment.BottomEnd).padding(bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start

            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // "%.1f" rounds to one decimal using the default locale's separator, so 3.46
                    // shows as "3.5".
                    Text(
                        String.format("%.1f", rainForTheDay),
                        modifier = Modifier.alignByBaseline(),
                        style = MaterialTheme.typography.displayMedium,
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.End,
                    )
                    Gap(width = 2.dp)
                    // Both texts in this row use alignByBaseline, so the smaller unit label sits
                    // on the same baseline as the large number instead of being bottom-aligned by
                    // its box. The end padding here spaces the pair from the card's right edge.
                    Text(
                        units.precipitationUnit.toName(context, true), modifier = Modifier
                            .alignByBaseline()
                            .padding(end = 16.dp),
                        style = MaterialTheme.typography.titleLarge,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                Gap(height = 3.dp)
                // The caption is end-aligned across the full width, which keeps its right edge in
                // line with the number above.
                Text(
                    text =  if(isOnlyPrecipitation) stringResource(R.string.weather_rain_today_amount) else stringResource(R.string.weather_total_rain_day),
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.End,
                    lineHeight = 16.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp)
                )
            }
            // The header is placed in the top-left corner of the same Box as the figures,
            // independent of the Column's layout.
            Box(modifier = Modifier.align(Alignment.TopStart)) {
                Header(isOnlyPrecipitation)
            }
        }
    }
}

@Composable
private fun Header(isOnlyPrecipitation: Boolean) {
    Row(
        modifier = Modifier.padding(start = 12.dp, end = 12.dp, top = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(5.dp, alignment = Alignment.CenterHorizontally),
    ) {
        // The icon and the title share the same 0.9 alpha tint. The title is limited to one
        // ellipsized line, so a long translation cannot push the row taller.
        Symbol(res = R.drawable.rainy_light_24px, tint = MaterialTheme.colorScheme.onSurface.copy(0.9f))
        Text(
            if(isOnlyPrecipitation) stringResource(R.string.weather_precipitation) else stringResource(R.string.weather_rain_block),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface.copy(0.9f),
            maxLines = 1,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis
        )
    }
}
