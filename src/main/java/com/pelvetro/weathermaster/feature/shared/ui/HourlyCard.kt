/*
 * Renders a horizontally scrolling card of hourly forecast entries for one weather record.
 * HourlyCard checks the hourly data, asks findMatchingHourly which entries to show for a given
 * current time, then for each entry converts the temperature from Celsius to the chosen unit and
 * resolves its icon against the matching daily entry. HourlyItem lays out one fixed-size column
 * per hour, and TempWithShape draws its temperature badge. The first entry in the list is always
 * treated as "now" and gets a filled shape.
 */
package com.pelvetro.weathermaster.feature.shared.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.MaterialShapes
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.toShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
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
import com.pelvetro.weathermaster.core.utils.Extensions
import com.pelvetro.weathermaster.core.utils.formatters.to12HourTimeString
import com.pelvetro.weathermaster.core.utils.weather.UnitConverter
import com.pelvetro.weathermaster.core.utils.weather.cache.isWeatherHourlyDomainSafe
import com.pelvetro.weathermaster.core.utils.weather.forecast.findMatchingDaily
import com.pelvetro.weathermaster.core.utils.weather.forecast.findMatchingHourly
import com.pelvetro.weathermaster.feature.shared.components.CardsHeader

import java.time.ZoneId
import java.time.ZonedDateTime

import kotlin.math.roundToInt

/**
 * The default currentMilli is read from the clock at the location's timezone and passed through
 * Extensions.secondsToMilliseconds; callers can pass a fixed value instead.
 */
@Composable
fun HourlyCard(
    weather: Weather,
    units: WeatherUnits,
    currentMilli: Long = Extensions.secondsToMilliseconds(ZonedDateTime.now(ZoneId.of(weather.location.timezone)).toEpochSecond())
) {
    // When the check fails, nothing is emitted, so the whole card, header included, is absent
    // rather than empty.
    if (!isWeatherHourlyDomainSafe(weather)) return

    val listState = rememberLazyListState()

    // The returned list's order is the display order, and its index 0 is what gets highlighted as
    // the current hour.
    val list = findMatchingHourly(
        weather.hourly,

        currentMilli,
        weather.location.source
    )


    Surface(
        shape = MaterialTheme.shapes.extraLarge,
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = ShadowElevation.level2
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth()
        ) {


            CardsHeader(
                text = stringResource(R.string.weather_hourly_forecast),
                icon = R.drawable.schedule_48px
            )

            LazyRow(
                state = listState
            ) {

                // Items are keyed by their time, and Compose requires lazy list keys to be unique,
                // so two hourly entries with the same time would fail at layout.
                items(
                    list.size,
                    key = { list[it].time }) { i ->

                    val time =
                        to12HourTimeString(list[i].time, weather.location.timezone)

                    // The result may be null, which TempWithShape shows as "-°".
                    val temp = UnitConverter.convertTemp(
                        list[i].temperature,
                        TemperatureUnits.CELSIUS,
                        units.tempUnit
                    )

                    // The matching daily entry is passed to toIcon together with the hour's time,
                    // so the icon choice can depend on that day's data.
                    val matchingDaily = findMatchingDaily(list[i].time, weather.daily, weather.location.timezone)

                    // The leading and trailing gaps are emitted inside the first and last items,
                    // so they scroll with the row and pad only its two ends.
                    if (i == 0) Gap(0.dp, 10.dp)



                    // A missing precipitation probability becomes 0, which also hides its label in
                    // HourlyItem.
                    HourlyItem(time, list[i].precipitationProbability ?: 0, temp, i == 0, list[i].weatherCondition.toIcon(matchingDaily, list[i].time))


                    if (i == list.size - 1) Gap(0.dp, 10.dp)

                }
            }

        }
    }
}

@Composable
private fun HourlyItem(
    time: String,
    precipitationProbability: Int,
    temperature: Double?,
    isNow: Boolean,
    icon: Int
) {

    // Fixed height and width keep every hour the same size, so the row lines up whatever the text
    // lengths.
    Column(
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .height(120.dp)
            .width(45.dp)
    ) {
        Gap(5.dp)
        TempWithShape(temperature, isNow)

        Gap(2.dp)

        Text(
            "$precipitationProbability%",
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.primary,
            modifier = Modifier.padding(bottom = 3.dp).alpha(
                if(precipitationProbability > 0) 1f else 0f
            )
        )

        WeatherIconBox(icon, 28.dp)

        Gap(3.dp)


        Text(
            time,
            style = MaterialTheme.typography.labelLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

}


@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
private fun TempWithShape(temperature: Double?, isNow: Boolean = false) {

    val shape = MaterialShapes.Cookie4Sided.toShape()

    Surface(
        shape = shape,
        color = if (isNow) MaterialTheme.colorScheme.primary else Color.Transparent,
        modifier = Modifier.size(36.dp)
    ) {

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {

            Text(
                "${temperature?.roundToInt()?.toString() ?: "-"}°",
                style = MaterialTheme.typography.titleMedium,
                color = if (isNow) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface
            )
        }


    }
}
