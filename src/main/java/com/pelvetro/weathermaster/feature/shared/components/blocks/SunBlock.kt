/*
 * Renders a square card for one day's sunrise and sunset. A tinted arc drawable fills the card,
 * and a sun icon is placed along an invisible cubic curve according to how far the current time
 * lies between that day's sunrise and sunset. A title sits at the top, and a translucent bottom
 * panel lists both times. SunBlock reads the day from weather.daily by dailyIndex, formats the
 * times in the location's timezone and composes the stateless Header and RiseSetTimeRow. Progress
 * is read from the system clock during composition, so the icon moves only when SunBlock
 * recomposes.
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

/**
 * Returns without drawing anything when isWeatherDailyDomainSafe reports false, which happens
 * before weather.daily is indexed.
 */
@Composable
fun SunBlock(weather: Weather, dailyIndex: Int) {
    if (!isWeatherDailyDomainSafe(weather)) return
    val day = weather.daily[dailyIndex]

    Surface(
        shape = MaterialTheme.shapes.extraLarge,
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = ShadowElevation.level2
    ) {
        // aspectRatio(1f) keeps the card square, so the fractional curve coordinates below keep
        // the same shape at any size.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .aspectRatio(1f)
        ) {

            Image(
                painter = painterResource(R.drawable.sun_moon_arc_block),
                contentDescription = "",
                alignment = Alignment.BottomCenter,
                colorFilter = ColorFilter.tint(
                    MaterialTheme.colorScheme.tertiaryContainer
                ),
                modifier = Modifier
                    .matchParentSize()
                    .align(Alignment.BottomCenter)
            )

            val sunrise = day.sunrise
            val sunset = day.sunset

            // Fraction of daylight elapsed, clamped to 0..1. With sunrise 1000, sunset 5000 and
            // now 2000, progress is 1000/4000 = 0.25. Any time before sunrise gives 0, putting the
            // icon at the curve start, and any time after sunset gives 1, putting it at the curve
            // end.
            val progress = (
                    (System.currentTimeMillis() - sunrise).toFloat() /
                            (sunset - sunrise).toFloat()
                    ).coerceIn(0f, 1f)

            val sun = ImageBitmap.imageResource(R.drawable.sun_rise_set_icon)
            // drawn size of the sun icon, in pixels
            val iconSize = 58

            // For any dailyIndex other than 0 the canvas is drawn at alpha 0. The sun marker,
            // which depends on the current time, therefore shows only for the first day, while the
            // layout stays the same.
            Canvas(
                modifier = Modifier.fillMaxSize()
                    .alpha(
                        if (dailyIndex == 0) 1f else 0f
                    )
            ) {

                // Curve coordinates are fractions of the canvas. On a 300 px square it runs from
                // (0, 206.9) through the controls (114, 150) and (114, 20) to (294, 214.3).
                val curve = Path().apply {
                    moveTo(0f, size.height / 1.45f)

                    cubicTo(
                        size.width * 0.38f, size.height / 2f,   // control 1
                        size.width * 0.38f, size.height / 15f,   // control 2
                        size.width * 0.98f, size.height / 1.4f  // end point
                    )

                }

                // The path is drawn in Color.Transparent, so it leaves no visible line and serves
                // only as the track measured below.
                drawPath(
                    path = curve,
                    color = Color.Transparent
                )


                val pm = PathMeasure()
                pm.setPath(curve, forceClosed = false)

                // The position is taken at the given share of the curve's arc length, not of its x
                // extent, so equal progress steps move the icon equal distances along the curve.
                val pos = pm.getPosition(pm.length * progress)

                // The fixed 58 px icon is centred on pos by offsetting it by half its size, so pos
                // (150, 100) gives a top-left corner of (121, 71). The whole bitmap is scaled into
                // that square.
                drawImage(
                    image = sun,
                    srcOffset = IntOffset.Zero,
                    srcSize = IntSize(sun.width, sun.height),
                    dstOffset = IntOffset(
                        x = (pos.x - iconSize / 2f).toInt(),
                        y = (pos.y - iconSize / 2f).toInt()
                    ),
                    dstSize = IntSize(iconSize, iconSize)
                )
            }

            Box(modifier = Modifier.align(Alignment.TopStart)) {
                Header()
            }

            // Both times use the location's timezone and the "hh:mm a" pattern, so the rows show
            // the place's local clock.
            val sunriseTime = to12HourTimeString(sunrise, weather.location.timezone, "hh:mm a")

            val sunsetTime = to12HourTimeString(sunset, weather.location.timezone, "hh:mm a")

            // Covers the bottom 40% of the card with half-transparent surfaceContainer, so the arc
            // shows through.
            Surface(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxHeight(0.4f)
                    .fillMaxWidth(),
                color = MaterialTheme.colorScheme.surfaceContainer.copy(0.5f)
            ) {
                Box(
                    Modifier.fillMaxSize()
                ) {
                    HorizontalDivider(modifier = Modifier.align(Alignment.TopCenter))
                    Column(
                        modifier = Modifier
                            .align(Alignment.Center),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The sunrise row uses the upward arrow and the sunset row the downward
                        // arrow, stacked in that order.
                        RiseSetTimeRow(sunriseTime, R.drawable.arrow_upward_24px)
                        RiseSetTimeRow(sunsetTime, R.drawable.arrow_downward_24px)

                    }
                }

            }


        }
    }
}

/**
 * Draws one icon-plus-time line: an 18 dp symbol, a 5 dp gap and the text, all in onSurface.
 */
@Composable
private fun RiseSetTimeRow(text: String, icon: Int) {
    Row(
        verticalAlignment = Alignment.Top
    ) {
        Symbol(
            icon,
            iconSize = 18.dp,
            tint = MaterialTheme.colorScheme.onSurface,
        )
        Gap(width = 5.dp)
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

/**
 * Card title: the sun symbol and the weather_sun string at 90% opacity, spaced 5 dp apart, with
 * the text limited to one line and ellipsized.
 */
@Composable
private fun Header() {
    Row(
        Modifier.padding(start = 12.dp, top = 16.dp, end = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(
            5.dp, Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Symbol(
            res = R.drawable.sunny_24px, tint =
                MaterialTheme.colorScheme.onSurface.copy(0.9f)
        )
        Text(
            text = stringResource(R.string.weather_sun),
            color = MaterialTheme.colorScheme.onSurface.copy(0.9f),
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
