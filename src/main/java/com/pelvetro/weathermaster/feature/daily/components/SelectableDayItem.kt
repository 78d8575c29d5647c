/*
 * Draws one tappable day tile showing the high and low temperature, a weather icon and the weekday
 * name. The caller owns the selection: it passes `isSelected` in and gets `onSelect` on click, so
 * the tile never changes its own state. When the selection changes, the corner radius and the
 * background colour animate using the supplied motion scheme. The text colours switch at once.
 */
package com.pelvetro.weathermaster.feature.daily.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MotionScheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelvetro.weathermaster.core.model.weather.WeatherCondition
import com.pelvetro.weathermaster.core.model.weather.toIcon
import com.pelvetro.weathermaster.core.ui.components.Gap
import com.pelvetro.weathermaster.core.ui.components.WeatherIconBox

/**
 * The tile only looks different after the parent has updated `isSelected` in response to
 * `onSelect`. `minTemp` and `maxTemp` should arrive without a degree sign, because one is appended
 * below.
 */
@Composable
fun SelectableDayItem(
    weekday: String,
    minTemp: String,
    maxTemp: String,
    condition: WeatherCondition,
    onSelect: () -> Unit,
    isSelected: Boolean,
    motionScheme: MotionScheme
) {
    // A selected tile gets 24dp corners. An unselected tile gets 50dp, which is more than half of
    // the 65dp tile width. The shape change uses the spatial spec, while the colour change below
    // uses the effects spec.
    val cornerRadius by animateDpAsState(
        targetValue = if (isSelected) 24.dp else 50.dp,
        label = "shape",
        animationSpec = motionScheme.defaultSpatialSpec()
    )
    val targetColor =
        if (isSelected)
            MaterialTheme.colorScheme.primary
        else
            MaterialTheme.colorScheme.surfaceContainerHighest

    val containerColor by animateColorAsState(
        targetValue = targetColor,
        label = "color",
        animationSpec = motionScheme.defaultEffectsSpec()
    )
    // Unlike the container colour, these text colours are not animated, so they flip at the start
    // of the container fade.
    val contentColor =
        if (isSelected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface
    // The low temperature is drawn in this weaker tone. When selected, that is `onPrimary` at 80%
    // alpha.
    val secondaryColor =
        if (isSelected) MaterialTheme.colorScheme.onPrimary.copy(0.8f) else MaterialTheme.colorScheme.onSurfaceVariant

    Surface(
        onClick = onSelect,
        shape = RoundedCornerShape(cornerRadius),
        color = containerColor,
    ) {
        // The tile is fixed at 160dp by 65dp with 24dp of vertical padding, leaving 112dp of
        // height. `SpaceBetween` pins the temperatures to the top and the icon and weekday to the
        // bottom.
        Column(
            Modifier
                .height(160.dp)
                .width(65.dp)
                .padding(vertical = 24.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "$maxTemp°",
                    color = contentColor,
                    style = MaterialTheme.typography.bodyLarge
                )

                Text(
                    text = "$minTemp°",
                    color = secondaryColor,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            // This gap keeps at least 5dp between the two groups if their combined height takes up
            // all the free space.
            Gap(5.dp)
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The icon is picked using the current clock time on each recomposition, not the
                // time of the day this tile shows.
                WeatherIconBox(
                    condition.toIcon(time = System.currentTimeMillis()),
                    34.dp,
                )
                Gap(8.dp)
                Text(
                    text = weekday,
                    color = contentColor,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
