/*
 * Draws a square card for one forecast day that shows where the moon is between its rise and set.
 * MoonBlock reads that day's moonrise and moonset from weather.daily at dailyIndex and uses them
 * twice. First, it places a moon icon along a curved path by the fraction of time elapsed between
 * rise and set. Second, it formats them in the location's timezone for the two rows in the lower
 * panel. Header and RiseSetTimeRow are private pieces that only MoonBlock composes.
 */
package com.pelvetro.weathermaster.feature.shared.components.blocks

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.model.domain.weather.Weather
import com.pelvetro.weathermaster.core.ui.components.Gap
import com.pelvetro.weathermaster.core.ui.components.Symbol
import com.pelvetro.weathermaster.core.ui.theme.ShadowElevation
import com.pelvetro.weathermaster.core.utils.formatters.to12HourTimeString
import com.pelvetro.weathermaster.core.utils.weather.cache.isWeatherDailyDomainSafe

@Composable
fun MoonBlock(weather: Weather, dailyIndex: Int) {
    // Nothing is composed when this check fails; the check does not receive dailyIndex, so the
    // index is used as given on the next line.
    if (!isWeatherDailyDomainSafe(weather)) return

    val daily = weather.daily[dailyIndex]

    Surface(
        shape = MaterialTheme.shapes.extraLarge,
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = ShadowElevation.level2,

        ) {
        // fillMaxSize followed by aspectRatio(1f) keeps the box square within whatever space the
        // parent offers.
        Box(modifier = Modifier.fillMaxSize().aspectRatio(1f)) {
            // The arc artwork fills the square and takes the theme's tertiaryContainer tint, so it
            // follows light and dark schemes.
            Image(
                painter = painterResource(id = R.drawable.sun_moon_arc_block),
                contentDescription = "",
                modifier = Modifier
                    .matchParentSize()
                    .align(Alignment.BottomCenter),
                alignment = Alignment.BottomCenter,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.tertiaryContainer)
            )

            val moonrise = daily.moonrise
            val moonset = daily.moonset
            // This is read once per composition, so the moon moves only when MoonBlock recomposes.
            // The one-day constant below implies moonrise, moonset and now are all epoch
            // milliseconds.
            val now = System.currentTimeMillis()
            // Fraction of the way from moonrise to moonset, clamped so the moon rests at the start
            // before rise and at the end after set. Example: moonrise 1000, moonset 5000, now 3000
            // gives 0.5. A moon that sets before it rises that day sets again about a day later,
            // so its span runs to then and the moon rests at the start until it rises.
            val span = if (moonset < moonrise) moonset + 86_400_000L - moonrise else moonset - moonrise
            // For example, with moonrise 80_000_000 and moonset 10_000_000, the span is
            // 16_400_000. At now 85_000_000 the progress is 5_000_000 / 16_400_000, about 0.30.
            val progress = ((now - moonrise).toFloat() / span).coerceIn(0f, 1f)

            val moonImage = ImageBitmap.imageResource(R.drawable.moon_rise_set_icon)
            // This is a pixel count, not dp, because it feeds IntSize and IntOffset, so the icon's
            // visible size changes with screen density.
            val moonSize = 58

            Canvas(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(if (dailyIndex != 0) 0f else 1f)
            ) {
                val w = size.width
                val h = size.height

                // The curve runs from the left edge to near the right edge and bulges upward. On a
                // 300 px square it starts at (0, about 206.9), bends through controls (114, 150)
                // and (114, 20), and ends at (294, about 214.3).
                val path = Path().apply {
                    moveTo(0f, h / 1.45f)
                    cubicTo(w * 0.38f, h / 2f, w * 0.38f, h / 15f, w * 0.98f, h / 1.4f)
                }

                // A transparent stroke leaves no visible mark; the path matters only for the
                // measurement below.
                drawPath(path, Color.Transparent)

                val measure = PathMeasure().apply {
                    // forceClosed is false, so the length covers only the open curve and adds no
                    // closing segment back to the start.
                    setPath(path, false)
                }

                // Place the moon along the arc by how far the time is between moonrise and moonset
                val pos = measure.getPosition(measure.length * progress)
                // Subtracting half centres the icon on the path point. For example, pos (150, 60)
                // gives a top-left offset of (121, 31).
                val half = moonSize / 2f

                // The whole bitmap is scaled into the 58 by 58 square.
                drawImage(
                    image = moonImage,
                    dstOffset = IntOffset((pos.x - half).toInt(), (pos.y - half).toInt()),
                    srcSize = IntSize(moonImage.width, moonImage.height),
                    dstSize = IntSize(moonSize, moonSize)
                )
            }
            Box(modifier = Modifier.align(Alignment.TopStart)) {
                Header();
            }


            // The location's timezone is passed in, so the times follow that place rather than the
            // device's zone.
            val moonriseTime = to12HourTimeString(moonrise, weather.location.timezone, "hh:mm a")
            val moonsetTime = to12HourTimeString(moonset, weather.location.timezone, "hh:mm a")



            // A half-transparent panel covers the bottom 40 percent of the square, and the arc
            // shows through it.
            Surface(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxHeight(0.4f)
                    .fillMaxWidth(),
                color = MaterialTheme.colorScheme.surfaceContainer.copy(
                    alpha = 0.5f

                )
            ) {
                Box(modifier = Modifier.fillMaxSize()) {
                    HorizontalDivider(Modifier.align(Alignment.TopCenter))
                    Column(modifier = Modifier.align(Alignment.Center)) {
                        RiseSetTimeRow(moonriseTime, R.drawable.arrow_upward_24px)
                        RiseSetTimeRow(moonsetTime, R.drawable.arrow_downward_24px);
                    }
                }
            }
        }
    }


}

/**
 * One line of the time panel: an 18 dp drawable given by its resource id, a 5 dp gap, then the
 * formatted time.
 */
@Composable
private fun RiseSetTimeRow(time: String, icon: Int) {
    Row() {
        Symbol(icon, iconSize = 18.dp, tint = MaterialTheme.colorScheme.onSurface)
        Gap(width = 5.dp)
        Text(
            time,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelLarge,
        )

    }
}

/**
 * Title row with a bedtime symbol and the moon label, both at 90 percent opacity; the label stays
 * on one line and is cut with an ellipsis.
 */
@Composable
private fun Header() {
    Row(
        modifier = Modifier.padding(
            start = 12.dp,
            top = 16.dp,
            end = 12.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Symbol(
            R.drawable.bedtime_24px,
            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.9f)
        )

        Text(
            stringResource(R.string.weather_moon),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.9f),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
