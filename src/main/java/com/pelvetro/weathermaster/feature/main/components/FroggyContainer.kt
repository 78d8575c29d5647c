/*
 * Shows one image picked from the weather: the current condition, the first daily entry and the
 * current time go to toFroggy, whose drawable resource id is painted below a small top padding.
 */
package com.pelvetro.weathermaster.feature.main.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.pelvetro.weathermaster.core.model.domain.weather.Weather
import com.pelvetro.weathermaster.core.model.weather.toFroggy

@Composable
fun FroggyContainer(weather: Weather) {
    val currentCondition = weather.current.weatherCondition
    // getOrNull returns null instead of throwing when the daily list is empty, so toFroggy can get
    // a null day.
    val today = weather.daily.getOrNull(0)
    val time = weather.current.time
    Image(
        painter = painterResource(id = toFroggy(currentCondition, today, time)),
        contentDescription = "",
        modifier = Modifier.padding(top = 8.dp)
    )
}
