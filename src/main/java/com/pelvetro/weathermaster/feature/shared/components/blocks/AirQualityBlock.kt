/*
 * Draws a square card that shows an air quality index as a large number, a colored progress bar
 * and a level name, with an icon-and-title header in the top-left corner. AirQualityBlock works
 * out the level and the bar fill from the index, then stacks a bottom-end column of values and the
 * private Header inside one Box.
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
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
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.model.domain.airquality.AirQuality
import com.pelvetro.weathermaster.core.model.weather.airquality.toName
import com.pelvetro.weathermaster.core.ui.components.Gap
import com.pelvetro.weathermaster.core.ui.components.Symbol
import com.pelvetro.weathermaster.core.ui.theme.ShadowElevation
import com.pelvetro.weathermaster.core.utils.weather.airquality.AirQualityColors

@Composable
fun AirQualityBlock(quality: AirQuality?, context: Context) {
    // Requires a non-null quality; a null here throws NullPointerException before anything is
    // drawn.
    val aqi = quality!!.aqi
    // The level and the bar fill both come from the same aqi. The level picks the bar color and
    // the label text, and the bar value sets how much of the bar is filled.
    val aqiLevel = quality.getAqiLevel(aqi)
    val aqiBarValue = quality.getAqiBarValue(aqi)

    Surface(
        shape = MaterialTheme.shapes.extraLarge,
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = ShadowElevation.level2

    ) {
        // Placing aspectRatio(1f) after fillMaxSize keeps the card square within whatever space
        // the parent gives it.
        Box(modifier = Modifier.fillMaxSize().aspectRatio(1f)) {


            // Aligned to the bottom end so the values sit low in the card, clear of the header;
            // top padding is zero because the header supplies its own top spacing.
            Column(
                modifier = Modifier
                    .align(
                        alignment = Alignment.BottomEnd
                    )
                    .padding(top = 0.dp, start = 16.dp, end = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // End alignment together with fillMaxWidth right-aligns the number, even though
                // the column aligns its children to the start.
                Text(
                    aqi.toString(),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.displayMedium,
                    textAlign = TextAlign.End,
                    modifier = Modifier.fillMaxWidth()
                )

                // Only the height is fixed, so the bar keeps the indicator's default width and
                // sits at the column's start.
                LinearProgressIndicator(
                    progress = { aqiBarValue },
                    modifier = Modifier.height(8.dp),
                    color = AirQualityColors.getColors(aqiLevel),
                    trackColor = MaterialTheme.colorScheme.surfaceContainerHighest
                )

                Gap(3.dp)

                // Resolves the label for the level through the passed context.
                Text(
                    toName(aqiLevel, context),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlign.End,
                    modifier = Modifier.fillMaxWidth()
                )

            }

            // Drawn after the column, so it paints on top wherever the two overlap.
            Box(modifier = Modifier.align(Alignment.TopStart)) {
                Header()
            }
        }
    }
}

@Composable
private fun Header() {
    Row(
        modifier = Modifier.padding(12.dp, 16.dp, 12.dp, 0.dp),
        horizontalArrangement = Arrangement.spacedBy(
            5.dp,
            Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Symbol(
            res = R.drawable.airwave_24px,
            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.9f)
        )

        // Kept to one line with an ellipsis, so a long title can't wrap down toward the values.
        Text(
            stringResource(R.string.weather_air_quality),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.9f),

            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
