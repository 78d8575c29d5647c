/*
 * Two fixed 40 dp circular avatars for list rows: one draws a check drawable in caller-given
 * colours, the other draws text in theme colours.
 */
package com.pelvetro.weathermaster.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.pelvetro.weathermaster.R

/** Round avatar holding a check mark, for the selected row of a list. */
@Composable
fun AvatarCheck(bgColor: Color, iconColor: Color) {
    // Symbol tints the check with iconColor while bgColor fills the circle, so the caller chooses
    // a contrasting pair.
    Box(
        Modifier
            .size(40.dp)
            .background(bgColor, CircleShape),
        contentAlignment = Alignment.Center
    ) { Symbol(R.drawable.check_24px, tint = iconColor) }
}

/** Round avatar showing a short [text] such as a two-letter code. */
@Composable
fun AvatarMonogram(text: String) {
    Box(
        Modifier
            .size(40.dp)
            .background(MaterialTheme.colorScheme.surfaceContainerHighest, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // The Box does not clip or scale the text, so the 40 dp circle suits only a few
        // characters.
        Text(text, style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
