/*
 * Renders a square, fully rounded card that shows the current visibility converted from meters
 * into the user's chosen distance unit. VisibilityBlock converts the value once, then stacks four
 * children inside one Box: a tinted background image, the header row built by Header, the
 * whole-number distance and the unit name. Each child is placed by its own alignment and offset
 * rather than by a column. Header reads only resources and theme colors, so it takes no
 * parameters.
 */
package com.pelvetro.weathermaster.feature.shared.components.blocks

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.model.domain.weather.Weather
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherUnits
import com.pelvetro.weathermaster.core.model.weather.DistanceUnits
import com.pelvetro.weathermaster.core.model.weather.toName
import com.pelvetro.weathermaster.core.ui.components.Symbol
import com.pelvetro.weathermaster.core.ui.theme.ShadowElevation
import com.pelvetro.weathermaster.core.ui.theme.ShapeRadius
import com.pelvetro.weathermaster.core.utils.formatters.formatNumbers
import com.pelvetro.weathermaster.core.utils.locale.getCurrentAppLocale
import com.pelvetro.weathermaster.core.utils.weather.UnitConverter

@Composable
fun VisibilityBlock(
    weather: Weather,
    units: WeatherUnits,
    context: Context
) {

    // The reading is taken as meters, and a null visibility becomes 0.0, so missing data shows as
    // zero instead of hiding the block.
    val convertedDistance = UnitConverter.convertDistance(
        value = weather.current.visibility?.toDouble() ?: 0.0,
        from = DistanceUnits.M,
        to = units.distanceUnit
    )

    val shape = RoundedCornerShape(ShapeRadius.full)

    Surface(shape = shape, color = MaterialTheme.colorScheme.surface, shadowElevation = ShadowElevation.level2) {
        // Calling fillMaxSize before aspectRatio(1f) keeps the box square within the space it is
        // given, which matches the fully rounded surface around it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .aspectRatio(1f),
            contentAlignment = Alignment.TopStart
        ) {

            // matchParentSize stretches the image over the Box without taking part in measuring
            // it, so the artwork never changes the card's size.
            Image(
                painter = painterResource(id = R.drawable.visibility_block),
                contentDescription = "",
                modifier = Modifier.matchParentSize(),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.inversePrimary)
            )


            Box(modifier = Modifier.align(Alignment.TopCenter)) {
                Header()
            }

            // With zero fraction digits the value is rounded to a whole number in the app locale,
            // and the 8dp downward offset keeps it clear of the header above center.
            Text(
                formatNumbers(
                    getCurrentAppLocale(),
                    convertedDistance,
                    0
                ), modifier = Modifier
                    .align(Alignment.Center)
                    .offset(0.dp, 8.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.displayMedium
            )

            // The -30dp offset lifts the unit name above the bottom edge, so it stays inside the
            // curved border.
            Text(
                text = units.distanceUnit.toName(context = context),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .offset(0.dp, (-30).dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )


        }
    }


}


@Composable
private fun Header() {
    // The 36dp top padding drops the header below the rounded top edge, and the 5dp gap separates
    // the icon from the label while the pair stays centered.
    Row(
        modifier = Modifier.padding(12.dp, 36.dp, 12.dp, 0.dp),
        horizontalArrangement = Arrangement.spacedBy(
            space = 5.dp,
            alignment = Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Symbol(
            R.drawable.visibility_24px,
            tint = MaterialTheme.colorScheme.onSurface.copy(0.9f)
        )

        // Keeping the label to one line with an ellipsis makes a long translated title cut off
        // rather than wrap down into the number.
        Text(
            text = stringResource(R.string.weather_visibility),
            color = MaterialTheme.colorScheme.onSurface.copy(0.9f),
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
