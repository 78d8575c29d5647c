/*
 * Renders the header for one day's forecast: the date, the location name, the day's high and low
 * temperatures with a weather icon, and a condition label below them. The stored temperatures are
 * converted from Celsius into the user's chosen unit before display. The date is formatted in the
 * location's timezone.
 */
package com.pelvetro.weathermaster.feature.daily.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme.colorScheme
import androidx.compose.material3.MaterialTheme.typography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherDaily
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherUnits
import com.pelvetro.weathermaster.core.model.weather.TemperatureUnits
import com.pelvetro.weathermaster.core.model.weather.toIcon
import com.pelvetro.weathermaster.core.model.weather.toLabel
import com.pelvetro.weathermaster.core.ui.components.Gap
import com.pelvetro.weathermaster.core.ui.components.WeatherIconBox
import com.pelvetro.weathermaster.core.utils.formatters.toDateString
import com.pelvetro.weathermaster.core.utils.weather.UnitConverter
import kotlin.math.roundToInt

@Composable
fun DailyForecastHeroHeader(daily: WeatherDaily, location: Location, units: WeatherUnits) {
    // The date is formatted in the location's timezone rather than the device's, so the header
    // shows the calendar day at that place.
    val dateString = toDateString(daily.time, location.timezone);
    val context = LocalContext.current
    // The stored min and max are passed to the converter as Celsius and rounded to whole degrees.
    // For example, a converted 71.6 becomes 72 and displays as "72°". If the converter returns
    // null, the dash is used instead, so the text reads "-°".
    val min = UnitConverter.convertTemp(
        daily.temperatureMin,
        TemperatureUnits.CELSIUS,
        units.tempUnit
    )?.roundToInt() ?: "-"
    val max = UnitConverter.convertTemp(
        daily.temperatureMax,
        TemperatureUnits.CELSIUS,
        units.tempUnit
    )?.roundToInt() ?: "-"

    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = dateString, color = colorScheme.onSurfaceVariant, style = typography.titleMedium)
        Text(
            text = location.name,
            color = colorScheme.onSurface,
            style = typography.titleLarge,
        )

        Gap(5.dp)

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val textStyle = typography.displayLarge;
            // The high is drawn first in the stronger onSurface colour and the low follows in the
            // muted variant colour; both share the displayLarge style with the heaviest weight.
            Text(
                text = "$max°",
                color = colorScheme.onSurface,
                fontWeight = FontWeight.W900,
                style = textStyle
            )
            Gap(width = 6.dp)
            Text(
                text = "$min°",
                color = colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.W900,
                style = textStyle
            )
            Gap(width = 12.dp)
            // The icon is chosen by passing the current clock time to toIcon, not the forecast
            // day's own time.
            WeatherIconBox(daily.weatherCondition.toIcon(time = System.currentTimeMillis()), iconSize = 54.dp)
        }

        // The condition label is resolved through the context read from LocalContext, so it
        // follows the app's current locale resources.
        Text(
            text = daily.weatherCondition.toLabel(context),
            color = colorScheme.primary,
            style = typography.headlineSmall
        )
    }
}
