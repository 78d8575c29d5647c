/*
 * Draws the daily forecast card, one clickable row for each entry of weather.daily, in list order.
 * Each row converts that day's max and min from Celsius to the chosen unit. The first row is
 * labelled today and the rest by weekday in the location's timezone. Each row reports its index so
 * the caller can open that day.
 */
package com.pelvetro.weathermaster.feature.main.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.model.domain.weather.Weather
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherUnits
import com.pelvetro.weathermaster.core.model.weather.TemperatureUnits
import com.pelvetro.weathermaster.core.model.weather.toIcon
import com.pelvetro.weathermaster.core.ui.components.Gap
import com.pelvetro.weathermaster.core.ui.components.WeatherIconBox
import com.pelvetro.weathermaster.core.ui.theme.ShadowElevation
import com.pelvetro.weathermaster.core.utils.formatters.toWeekdayString
import com.pelvetro.weathermaster.core.utils.weather.UnitConverter
import com.pelvetro.weathermaster.feature.shared.components.CardsHeader
import kotlin.math.roundToInt

/**
 * One row per forecast day: weekday, rain chance, condition icon, max and min in [units].
 * Tapping a day gives its index to [onDayClick].
 */
@Composable
fun DailyCard(weather: Weather, units: WeatherUnits, onDayClick: (Int) -> Unit) {
    Surface(
        shape = MaterialTheme.shapes.extraLarge,
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = ShadowElevation.level2
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp)) {
            CardsHeader(text = stringResource(R.string.weather_daily_forecast), icon = R.drawable.date_range_24px)
            // forEachIndexed supplies the position in weather.daily, and that same number is what
            // onDayClick receives.
            weather.daily.forEachIndexed { index, day ->
                val max = UnitConverter.convertTemp(day.temperatureMax, TemperatureUnits.CELSIUS, units.tempUnit)?.roundToInt()
                val min = UnitConverter.convertTemp(day.temperatureMin, TemperatureUnits.CELSIUS, units.tempUnit)?.roundToInt()
                // clickable comes before padding, so the whole padded row reacts to taps, not only
                // its content.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onDayClick(index) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = if (index == 0) stringResource(R.string.day_today)
                        else day.time.toWeekdayString(weather.location.timezone),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.titleMedium,
                        color = MaterialTheme.colorScheme.onSurface
                    )
                    // A missing probability counts as 0, and 0 hides both the percentage and the
                    // gap after it, so rows without rain show no percentage.
                    val probability = day.precipitationProbabilityMax ?: 0
                    if (probability > 0) {
                        Text(
                            "$probability%",
                            style = MaterialTheme.typography.labelMedium,
                            color = MaterialTheme.colorScheme.primary
                        )
                        Gap(width = 6.dp)
                    }
                    // Only the day's time is passed to toIcon here.
                    WeatherIconBox(day.weatherCondition.toIcon(time = day.time), 32.dp)
                    Gap(width = 12.dp)
                    Text(
                        text = "${max ?: "-"}° / ${min ?: "-"}°",
                        style = MaterialTheme.typography.titleMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
        }
    }
}
