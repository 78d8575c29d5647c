/*
 * Draws a square card that shows the day's snow total. SnowBlock lays out a Surface holding one
 * Box: the private Header sits at the top-left, and a Column at the bottom-right holds the
 * formatted amount, its unit and a label. The caller supplies the number, the units and a Context,
 * which is used only to resolve the unit's name. Header takes no input and reads only theme values
 * and resources.
 */
package com.pelvetro.weathermaster.feature.shared.components.blocks

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherUnits
import com.pelvetro.weathermaster.core.model.weather.toName
import com.pelvetro.weathermaster.core.ui.components.Gap
import com.pelvetro.weathermaster.core.ui.components.Symbol
import com.pelvetro.weathermaster.core.ui.theme.ShadowElevation

@Composable
fun SnowBlock(snowForTheDay: Double, context: Context, units: WeatherUnits) {
    Surface(
        shape = MaterialTheme.shapes.extraLarge,
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = ShadowElevation.level2
    ) {
        // fillMaxSize followed by aspectRatio(1f) makes the card square within the space it is
        // offered, so its height follows the width the caller gives it.
        Box(modifier = Modifier
            .fillMaxSize()
            .aspectRatio(1f)) {
            // Aligning to BottomEnd anchors the value and label to the bottom-right corner, and
            // the bottom padding keeps them 16dp off the card edge.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With fillMaxWidth and Arrangement.End, the number and unit are pushed to the
                // right edge of the Column.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // "%.1f" rounds to one decimal using the default locale, so 3.06 shows as
                    // "3.1", and some locales use a comma instead of a point.
                    Text(
                        text = "%.1f".format(snowForTheDay),
                        modifier = Modifier
                            .alignByBaseline(),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.displayMedium,
                        textAlign = TextAlign.End
                    )

                    Gap(width = 2.dp)

                    // Only this Text has end padding, so the 16dp right margin applies after the
                    // unit, not between the number and the unit.
                    Text(
                        text = units.precipitationUnit.toName(context, true),
                        modifier = Modifier
                            .alignByBaseline()
                            .padding(end = 16.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.titleLarge,
                        textAlign = TextAlign.End
                    )
                }
                Text(
                    text = stringResource(R.string.weather_total_snow_day),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlign.End,
                    fontSize = 16.sp
                )
            }

            // This Box is drawn after the Column in the same parent, so the Header is laid over it
            // at the top-left, and nothing keeps the two from overlapping on small cards.
            Box(modifier = Modifier.align(Alignment.TopStart)) {
                Header()
            }
        }
    }
}



@Composable
private fun Header() {
    Row(
        modifier = Modifier.padding(start = 12.dp, top = 16.dp, end = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp, alignment = Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Symbol(
            R.drawable.snowflake_24px,
            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.9f)
        )

        // maxLines 1 with Ellipsis keeps a long translated title on one line, so it cannot push
        // into the value area below.
        Text(
            stringResource(R.string.weather_snow_block),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.9f),
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
