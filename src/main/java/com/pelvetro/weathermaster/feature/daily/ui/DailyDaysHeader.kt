/*
 * Renders a horizontally scrolling row of selectable day cards, one for each entry in the
 * forecast's daily list. Each card shows a weekday label in the location's timezone and rounded
 * min and max temperatures converted from Celsius to the chosen unit. The caller controls
 * selection: the card at selectedIndex is highlighted, and tapping a card reports its index
 * through onSelect.
 */
package com.pelvetro.weathermaster.feature.daily.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MotionScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pelvetro.weathermaster.core.model.domain.weather.Weather
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherUnits
import com.pelvetro.weathermaster.core.model.weather.TemperatureUnits
import com.pelvetro.weathermaster.core.ui.components.Gap
import com.pelvetro.weathermaster.core.utils.formatters.toWeekdayString
import com.pelvetro.weathermaster.core.utils.weather.UnitConverter
import com.pelvetro.weathermaster.feature.daily.components.SelectableDayItem

import kotlin.math.roundToInt

@Composable
fun DailyDaysHeader(
    weather: Weather,
    units: WeatherUnits,
    onSelect: (Int) -> Unit,
    selectedIndex: Int
) {
    val daily = weather.daily
    // One expressive motion scheme is created per composition and passed to every card.
    val scheme = MotionScheme.expressive()
    Row(
        Modifier.horizontalScroll(rememberScrollState()),
        Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top
    ) {
        daily.forEachIndexed { index, d ->

            val label = d.time.toWeekdayString(weather.location.timezone)
            // Daily temperatures are read as Celsius, and a null conversion result shows as "-" on
            // the card instead of a number.
            val tempMax = UnitConverter.convertTemp(
                d.temperatureMax,
                TemperatureUnits.CELSIUS,
                units.tempUnit
            )
            val tempMin = UnitConverter.convertTemp(
                d.temperatureMin,
                TemperatureUnits.CELSIUS,
                units.tempUnit
            )


            // The 16dp gaps before the first card and after the last pad the scroll ends, and
            // spacedBy also adds 6dp between each gap and its card. With one day both gaps appear,
            // and with no days the row is empty.
            if (index == 0) {
                Gap(width = 16.dp)
            }

            SelectableDayItem(
                weekday = label,
                minTemp = tempMin?.roundToInt()?.toString()
                    ?: "-",
                maxTemp = tempMax?.roundToInt()?.toString()
                    ?: "-",
                condition = d.weatherCondition,
                onSelect = { onSelect(index) },
                isSelected = index == selectedIndex,
                scheme
            )

            if (index == daily.size - 1) {
                Gap(width = 16.dp)
            }
        }
    }
}
