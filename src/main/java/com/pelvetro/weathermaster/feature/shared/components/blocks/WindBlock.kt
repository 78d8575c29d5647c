/*
 * Draws a square, fully rounded wind card for either current conditions or one forecast day, with
 * the speed converted from km/h into the user's unit and rounded to a whole number. WindBlock
 * picks the source record, then stacks layers in one Box. A tinted arrow rotated to the wind
 * direction sits at the back, the Header label is pinned to the top, the speed and unit are
 * centred, and a "From" line sits at the bottom. The arrow and the bottom line appear only when a
 * direction is present.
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
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.model.domain.weather.Weather
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherUnits
import com.pelvetro.weathermaster.core.model.weather.WindSpeedUnits
import com.pelvetro.weathermaster.core.model.weather.toName
import com.pelvetro.weathermaster.core.model.weather.wind.WindDirection
import com.pelvetro.weathermaster.core.ui.components.Gap
import com.pelvetro.weathermaster.core.ui.components.Symbol
import com.pelvetro.weathermaster.core.ui.theme.ShadowElevation
import com.pelvetro.weathermaster.core.ui.theme.ShapeRadius
import com.pelvetro.weathermaster.core.utils.weather.UnitConverter
import kotlin.math.roundToInt

@Composable
fun WindBlock(weather: Weather, context: Context, isDaily: Boolean, dailyIndex: Int, units: WeatherUnits) {

    // dailyIndex is read only when isDaily is true, and then it must be a valid index into
    // weather.daily or the lookup throws; the speed on the next line is chosen the same way.
    val windDirection = if (isDaily) weather.daily[dailyIndex].windDirection else weather.current.windDirection
    val windSpeed = if (isDaily) weather.daily[dailyIndex].windSpeed else weather.current.windSpeed

    // Stored wind speed is in km/h; convert to the user's unit
    val converted = UnitConverter.convertWindSpeed(
        windSpeed!!,
        WindSpeedUnits.KPH,
        units.windUnit
    )


    // roundToInt rounds to the nearest integer with ties going up, so a converted 7.5 shows as "8"
    // and 7.49 as "7".
    val roundSpeed = converted.roundToInt()

    Surface(
        shape = RoundedCornerShape(ShapeRadius.full),
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = ShadowElevation.level2,
    ) {
        Box(
            modifier = Modifier.fillMaxSize().aspectRatio(1f)
        ) {
            if (windDirection != null) {
                // Declared first in the Box so it draws beneath the text. matchParentSize
                // stretches the arrow over the whole square card, and rotate turns it clockwise
                // about its centre by the degrees WindDirection.toDegrees returns.
                Image(
                    painter = painterResource(R.drawable.weather_wind_arrow_dominant),
                    contentDescription = "",
                    modifier = Modifier.matchParentSize().rotate(
                        WindDirection.toDegrees(
                            windDirection
                        )
                    ),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.inversePrimary)

                )
            }
            Box(
                modifier = Modifier.align(Alignment.TopCenter),
            ) {
                Header()
            }
            // The Row is shifted 10dp below the exact centre. Both texts use alignByBaseline, so
            // the large number and the smaller unit label sit on one baseline despite their
            // different type sizes.
            Row(
                modifier = Modifier.align(Alignment.Center).offset(y = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = "$roundSpeed",
                    style = MaterialTheme.typography.displayMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier.alignByBaseline()
                )
                Gap(width = 2.dp)

                // The unit label comes from the same units.windUnit used for the conversion, so
                // the number and its unit always agree.
                Text(
                    text = units.windUnit.toName(context, true),
                    style = MaterialTheme.typography.titleLarge,
                    color = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier.alignByBaseline()
                )
            }


            // The label interpolates the direction value's string form directly after the literal
            // "From".
            if (windDirection != null) {
                Text(
                    modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 16.dp),
                    text = "From $windDirection",
                    style = MaterialTheme.typography.bodyLarge
                )
            }


        }
    }
}

/**
 * Draws the card's title row: a wind icon and the localized wind title, both tinted onSurface at
 * 0.9 alpha.
 */
@Composable
private fun Header() {

    // The 36dp top padding sets the title row's distance from the card's top edge, and spacedBy
    // keeps a 5dp gap between icon and text while centring the pair horizontally.
    Row(
        modifier = Modifier.padding(top = 36.dp, start = 12.dp, end = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(
            5.dp,
            Alignment.CenterHorizontally
        ), verticalAlignment = Alignment.CenterVertically,
    ) {

        Symbol(
            R.drawable.air_24px,
            tint = MaterialTheme.colorScheme.onSurface.copy(.9f)
        )
        // softWrap off and maxLines 1 keep the title on a single line, and a title too long for
        // the width is cut with an ellipsis.
        Text(

            stringResource(R.string.weather_wind),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            color = MaterialTheme.colorScheme.onSurface.copy(.9f),
            maxLines = 1
        )
    }
}
