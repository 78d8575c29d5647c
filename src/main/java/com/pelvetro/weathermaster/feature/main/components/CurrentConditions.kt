/*
 * Renders the large current-conditions block at the top of the main screen. Every temperature goes
 * through the local temp helper, which converts from Celsius to the user's unit and rounds. The
 * condition label and icon come from the condition enum. The bottom row shows how old the data is,
 * beside buttons that call onRefresh and onOpenInfo, and lastUpdated turns the stored fetch time
 * into a relative phrase.
 */
package com.pelvetro.weathermaster.feature.main.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.model.domain.weather.Weather
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherUnits
import com.pelvetro.weathermaster.core.model.weather.TemperatureUnits
import com.pelvetro.weathermaster.core.model.weather.toIcon
import com.pelvetro.weathermaster.core.model.weather.toLabel
import com.pelvetro.weathermaster.core.ui.components.WeatherIconBox
import com.pelvetro.weathermaster.core.utils.weather.UnitConverter
import kotlin.math.roundToInt

/**
 * The active location's current conditions, converted to [units]: temperature, condition label and
 * icon, feels like, today's max and min, and when the data was fetched, with refresh and info
 * buttons beside it.
 */
@Composable
fun CurrentConditions(
    weather: Weather,
    units: WeatherUnits,
    onRefresh: () -> Unit,
    onOpenInfo: () -> Unit
) {
    val context = LocalContext.current
    // The first forecast day is treated as today; when the list is empty the max and min line is
    // left out.
    val today = weather.daily.firstOrNull()
    // Values are stored in Celsius; a missing one shows "-".
    fun temp(value: Double?): String =
        UnitConverter.convertTemp(value, TemperatureUnits.CELSIUS, units.tempUnit)?.roundToInt()?.toString() ?: "-"

    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text column all the width the 96 dp icon does not take.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "${temp(weather.current.temperature)}°",
                    style = MaterialTheme.typography.displayLarge,
                    fontWeight = FontWeight.W600,
                    color = MaterialTheme.colorScheme.onSurface
                )
                Text(
                    text = weather.current.weatherCondition.toLabel(context),
                    style = MaterialTheme.typography.titleLarge,
                    color = MaterialTheme.colorScheme.onSurface
                )
                Text(
                    text = "${stringResource(R.string.temp_feels_like)} ${temp(weather.current.feelsLike)}°",
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                if (today != null) {
                    Text(
                        text = "${stringResource(R.string.temp_max)} ${temp(today.temperatureMax)}° · " +
                            "${stringResource(R.string.temp_min)} ${temp(today.temperatureMin)}°",
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
            // The icon is chosen from the condition together with today's forecast and the current
            // time, unlike DailyCard, which passes only a time.
            WeatherIconBox(weather.current.weatherCondition.toIcon(today, weather.current.time), 96.dp)
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            Text(
                text = "${stringResource(R.string.time_last_updated)} ${lastUpdated(weather.current.lastUpdatedInMilli)}",
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            IconButton(onClick = onRefresh) {
                Icon(
                    painterResource(R.drawable.refresh_24px),
                    contentDescription = "Refresh",
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            IconButton(onClick = onOpenInfo) {
                Icon(
                    painterResource(R.drawable.info_24px),
                    contentDescription = "Weather sources info",
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}

/**
 * How long ago [millis] was: just now under a minute, then minutes, hours and days.
 */
@Composable
private fun lastUpdated(millis: Long): String {
    // Counts whole minutes since millis, truncated, so 119 seconds gives 1. A time ahead of the
    // clock gives a negative count and falls into the just-now branch. The clock is read during
    // composition, so the text only moves on when this recomposes.
    val minutes = ((System.currentTimeMillis() - millis) / 60_000L).toInt()
    // Each larger unit uses integer division, so 150 minutes reads as 2 hours and 2000 minutes as
    // 1 day. The count is passed twice: once to pick the plural form and once as the format
    // argument.
    return when {
        minutes < 1 -> stringResource(R.string.time_just_now)
        minutes < 60 -> pluralStringResource(R.plurals.time_minutes_ago, minutes, minutes)
        minutes < 24 * 60 -> pluralStringResource(R.plurals.time_hours_ago, minutes / 60, minutes / 60)
        else -> pluralStringResource(R.plurals.time_days_ago, minutes / (24 * 60), minutes / (24 * 60))
    }
}
