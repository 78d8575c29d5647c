/*
 * Renders a square humidity card from the current weather. It rounds humidity to a whole percent,
 * picks one of five background drawables by percentage band, and converts the dew point from
 * Celsius to the chosen temperature unit. HumidityBlock does all of this work first, then stacks
 * its children in one Box: the tinted image, then Header at the top, the large percentage in the
 * middle, and DewPointRow at the bottom. Header takes no input, and DewPointRow gets only the dew
 * point, already turned into a string.
 */
package com.pelvetro.weathermaster.feature.shared.components.blocks

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.model.domain.weather.Weather
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherUnits
import com.pelvetro.weathermaster.core.model.weather.TemperatureUnits
import com.pelvetro.weathermaster.core.ui.components.Gap
import com.pelvetro.weathermaster.core.ui.components.Symbol
import com.pelvetro.weathermaster.core.ui.theme.ShadowElevation
import com.pelvetro.weathermaster.core.utils.weather.UnitConverter
import kotlin.math.roundToInt

@Composable
fun HumidityBlock(weather: Weather, units: WeatherUnits) {
    val inversePrimary = MaterialTheme.colorScheme.inversePrimary
    // Rounding happens before the band lookup below, so 30.5 becomes 31 and lands in the 31..50
    // band.
    val humidityPercent = weather.current.humidity.roundToInt()

    // A null result from convertTemp falls back to "-", so dewPoint holds either an Int or a
    // String. That is why it is passed on with toString(). Example: 12.4 °C with a Celsius setting
    // gives 12.
    val dewPoint =
        UnitConverter.convertTemp(
            value = weather.current.dewPoint,
            oldUnit = TemperatureUnits.CELSIUS,
            newUnit = units.tempUnit
        )?.roundToInt() ?: "-"

    // Any value outside 0..90 uses the last drawable, both above 90 and below 0. Example: 72
    // selects the seventy-percent drawable.
    val resId = when (humidityPercent) {
        in 0..30 -> R.drawable.humidity_seven_percent
        in 31..50 -> R.drawable.humidity_thirty_precent
        in 51..70 -> R.drawable.humidity_fifty_percent
        in 71..90 -> R.drawable.humidity_seventy_percent
        else -> R.drawable.humidity_ninety_percent
    }

    Surface(
        shape = MaterialTheme.shapes.extraLarge,
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = ShadowElevation.level2
    ) {
        // fillMaxSize followed by aspectRatio(1f) keeps the card square, sized from the space it
        // is given.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .aspectRatio(1f)
        ) {

            // matchParentSize sizes the image to the Box without changing the Box's size. It is
            // the first child, so the header, text and dew point row are drawn on top of it.
            Image(
                painter = painterResource(resId),
                contentDescription = "Humidity",
                modifier = Modifier
                    .matchParentSize()
                    .align(Alignment.BottomCenter),
                alignment = Alignment.BottomCenter,
                colorFilter = ColorFilter.tint(inversePrimary)

            )

            // Each overlaid child sits in a corner or edge of the square through its own align
            // modifier.
            Box(modifier = Modifier.align(Alignment.TopStart)) {
                Header()
            }

            Text(
                text = "$humidityPercent%",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(horizontal = 12.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.displayMedium
            )

            Box(modifier = Modifier.align(Alignment.BottomStart)) {
                // This caller always passes a non-null string, so the null fallback inside
                // DewPointRow never applies from here.
                DewPointRow(dewPoint = dewPoint.toString())
            }

        }
    }
}

@Composable
private fun Header() {


    // spacedBy puts 5 dp between the icon and the title and centers the pair horizontally within
    // the row.
    Row(
        modifier = Modifier.padding(start = 12.dp, top = 16.dp, end = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(
            5.dp, Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Symbol(
            R.drawable.humidity_percentage_24px,
            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.9f)
        )

        Text(
            text = stringResource(R.string.weather_humidity),
            color = MaterialTheme.colorScheme.onSurface.copy(0.9f),
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

@Composable
private fun DewPointRow(dewPoint: String?) {
    Row(
        modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Surface(
            shape = CircleShape,
            color = MaterialTheme.colorScheme.primary

        ) {
            Box(
                modifier = Modifier.size(36.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    (dewPoint ?: "-") + "°",
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.titleMedium
                )
            }

        }

        // Gap adds a fixed 5 dp space between the badge and the dew point label.
        Gap(width = 5.dp)
        Text(
            text = stringResource(R.string.weather_dew_point),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelLarge
        )
    }
}
