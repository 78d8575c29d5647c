/*
 * Fills its parent and centres a 48 dp icon, a title and a muted, centre-aligned explanation as
 * one group.
 */
package com.pelvetro.weathermaster.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** Centred icon with a title and an explanation, shown where a list has nothing to show. */
@Composable
fun EmptyContainerPlaceholder(icon: Int, primary: String, secondary: String) {
    // spacedBy with CenterVertically puts 8 dp between the three children and also centres the
    // group vertically; the 32 dp padding keeps wrapped text off the edges.
    Column(
        Modifier
            .fillMaxSize()
            .padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Symbol(icon, tint = MaterialTheme.colorScheme.onSurfaceVariant, iconSize = 48.dp)
        Text(primary, style = MaterialTheme.typography.titleLarge, textAlign = TextAlign.Center)
        // onSurfaceVariant and bodyMedium make the explanation lighter than the titleLarge
        // headline above it.
        Text(
            secondary,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center
        )
    }
}
