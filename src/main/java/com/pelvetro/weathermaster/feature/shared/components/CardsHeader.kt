/*
 * Draws the header row of a weather card. It shows a 20 dp icon, an 8 dp gap and the title in
 * titleSmall, with icon and text both tinted onSurfaceVariant so they share one colour.
 */
package com.pelvetro.weathermaster.feature.shared.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelvetro.weathermaster.core.ui.components.Gap
import com.pelvetro.weathermaster.core.ui.components.Symbol

/** Icon and title at the top of a weather card. */
@Composable
fun CardsHeader(text: String, icon: Int) {
    // The bottom padding is half that of the other sides, so whatever the card places below sits
    // close under the header.
    Row(
        Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Symbol(icon, tint = MaterialTheme.colorScheme.onSurfaceVariant, iconSize = 20.dp)
        Gap(width = 8.dp)
        Text(text, style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
