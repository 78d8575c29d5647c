/*
 * Draws a square, fully rounded tile that shows the current sea-level pressure as a number over a
 * tinted arc image. PressureBlock reads the hPa value from the weather model and converts it once
 * for the inHg display. It picks the arc drawable from the hPa band, then stacks a background
 * ring, the arc, a header, the value and a unit label inside one Box. Header is a private row of
 * an icon and a title placed at the top of that Box.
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.model.domain.weather.Weather
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherUnits
import com.pelvetro.weathermaster.core.model.weather.PressureUnits
import com.pelvetro.weathermaster.core.model.weather.toName
import com.pelvetro.weathermaster.core.ui.components.Symbol
import com.pelvetro.weathermaster.core.ui.theme.ShadowElevation
import com.pelvetro.weathermaster.core.ui.theme.ShapeRadius
import com.pelvetro.weathermaster.core.utils.weather.UnitConverter

@Composable
fun PressureBlock(weather: Weather, units: WeatherUnits, context: Context) {
    // The non-null assertion throws a NullPointerException when the model has no pressureMsl, so
    // this block should only be shown when that value is present.
    val pressureHpa = weather.current.pressureMsl!!

    // This value is computed on every composition, but it is only read when the unit setting is
    // INHG.
    val pressureInHg =
        UnitConverter.convertPressure(pressureHpa, from = PressureUnits.HPA, to = PressureUnits.INHG)

    // toInt truncates toward zero, so 1005.9 becomes 1005 and falls in the low-medium band below.
    // The same truncated number is the text shown for units other than inHg.
    val pressure = pressureHpa.toInt()
    // Progress arc drawable chosen by the hPa pressure band
    val icon = when {
        // Because the value is an Int, the bands leave no gaps: 979 is low, 980 to 1005 is
        // low-medium, 1006 to 1020 is medium, 1021 to 1035 is high, and anything above 1035
        // reaches the else branch.
        pressure < 980 -> R.drawable.pressure_progress_low
        pressure in 980..1005 -> R.drawable.pressure_progress_low_medium
        pressure in 1006..1020 -> R.drawable.pressure_progress_medium
        pressure in 1021..1035 -> R.drawable.pressure_progress_high
        else -> R.drawable.pressure_progress_very_high
    }

    Surface(
        shape = RoundedCornerShape(ShapeRadius.full),
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = ShadowElevation.level2
    ) {
        // fillMaxSize followed by aspectRatio(1f) keeps the tile square within the space it is
        // given.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .aspectRatio(1f)

        ) {
            // Box draws later children on top, so this ring has to come before the arc.
            // matchParentSize sizes both images to the Box without changing how the Box is
            // measured.
            Image(
                painter = painterResource(R.drawable.pressure_progress_container),
                contentDescription = "",
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.surfaceContainerHigh),
                modifier = Modifier.matchParentSize()
            )
            Image(
                painter = painterResource(icon),
                contentDescription = "",
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary),
                modifier = Modifier.matchParentSize()
            )

            Box(
                modifier = Modifier.align(Alignment.TopCenter)
            ) {
                Header()
            }
            // Only INHG gets a two-decimal string such as 29.92, and every other unit setting
            // shows the truncated hPa integer. format uses the default locale, so the decimal
            // separator may be a comma. The offset moves the number 10 dp below the exact centre.
            Text(
                text = if (units.pressureUnit == PressureUnits.INHG) {
                    "%.2f".format(pressureInHg)
                } else {
                    pressure.toString()
                },
                modifier = Modifier
                    .align(Alignment.Center)
                    .offset(y = 10.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.displaySmall,
            )
            // The label is lifted 24 dp above the bottom edge of the square.
            Text(
                units.pressureUnit.toName(context, true),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .offset(y = (-24).dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

@Composable
private fun Header() {
    // The 38 dp top padding moves the row down from the top edge of the tile. The title is limited
    // to one line and cut with an ellipsis, so long text does not wrap.
    Row(
        modifier = Modifier.padding(top = 38.dp, start = 12.dp, end = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(5.dp, alignment = Alignment.CenterHorizontally)
    ) {
        Symbol(
            R.drawable.compress_24px,
            tint = MaterialTheme.colorScheme.onSurface.copy(0.9f)
        )
        Text(
            text = stringResource(R.string.weather_pressure),
            color = MaterialTheme.colorScheme.onSurface.copy(0.9f),
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
