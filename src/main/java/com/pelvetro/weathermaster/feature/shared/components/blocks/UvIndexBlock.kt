/*
 * Renders a square UV card. It takes either the current value or one day's maximum, rounds it to a
 * whole number, and maps that number to one of five level strings. It then shows the number, the
 * level and a progress bar. The private Header draws the sun icon and title in the top-left
 * corner. The value column is aligned to the bottom-left of the same Box, so both overlay one
 * square area.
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
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.model.domain.weather.Weather
import com.pelvetro.weathermaster.core.ui.components.Gap
import com.pelvetro.weathermaster.core.ui.components.Symbol
import com.pelvetro.weathermaster.core.ui.theme.ShadowElevation
import kotlin.math.roundToInt

/**
 * Square UV card: the current index, or the day's maximum when isDaily, with its WHO level and a
 * bar filled up to 11+. Shown only when the index is valid, so a null value reads as 0.
 */
@Composable
fun UvIndexBlock(weather: Weather, context: Context, isDaily: Boolean, dailyIndex: Int = 0) {
    // dailyIndex is read only when isDaily is true, and it must be a valid index into
    // weather.daily or the lookup throws. A missing value falls back to 0.0, which shows as 0 at
    // the low level.
    val uvIndex = (if (isDaily) weather.daily[dailyIndex].uvIndexMax else weather.current.uvIndex) ?: 0.0
    val rounded = uvIndex.roundToInt()
    // Levels are chosen on the rounded value. For example, 2.4 rounds to 2 and reads low, while
    // 2.5 rounds to 3 and reads moderate. Everything from 11 up is extreme.
    val level = when {
        rounded <= 2 -> R.string.weather_uv_low
        rounded <= 5 -> R.string.weather_uv_moderate
        rounded <= 7 -> R.string.weather_uv_high
        rounded <= 10 -> R.string.weather_uv_very_high
        else -> R.string.weather_uv_extreme
    }

    Surface(
        shape = MaterialTheme.shapes.extraLarge,
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = ShadowElevation.level2
    ) {
        // fillMaxSize followed by aspectRatio(1f) keeps the card square within the space it is
        // given.
        Box(modifier = Modifier.fillMaxSize().aspectRatio(1f)) {
            Box(modifier = Modifier.align(Alignment.TopStart)) {
                Header()
            }
            Column(
                modifier = Modifier.align(Alignment.BottomStart).padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "$rounded",
                    style = MaterialTheme.typography.displayMedium,
                    color = MaterialTheme.colorScheme.onSurface
                )
                Text(
                    text = context.getString(level),
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Gap(height = 8.dp)
                // The bar uses the unrounded index divided by 11 and clamped to 0..1. So 5.5 fills
                // half the bar and anything from 11 upward fills it completely. The bar can
                // therefore differ slightly from the rounded number shown above it.
                LinearProgressIndicator(
                    progress = { (uvIndex / 11.0).toFloat().coerceIn(0f, 1f) },
                    modifier = Modifier.fillMaxWidth().height(8.dp),
                    strokeCap = StrokeCap.Round
                )
            }
        }
    }
}

/**
 * spacedBy puts 5 dp between icon and title, and both are drawn in onSurface at 90% alpha.
 */
@Composable
private fun Header() {
    Row(
        modifier = Modifier.padding(start = 12.dp, top = 16.dp, end = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Symbol(R.drawable.wb_sunny_24px, tint = MaterialTheme.colorScheme.onSurface.copy(0.9f))
        Text(
            text = stringResource(R.string.weather_uv_index),
            color = MaterialTheme.colorScheme.onSurface.copy(0.9f),
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
