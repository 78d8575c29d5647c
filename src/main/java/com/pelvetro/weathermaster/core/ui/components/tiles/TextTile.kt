/*
 * A non-clickable settings row: a shaped Surface around a ListItem whose optional description is
 * cut with an ellipsis after a chosen number of lines.
 */
package com.pelvetro.weathermaster.core.ui.components.tiles

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow

/** A read-only tile: a title and a description cut to [descriptionMaxLine] lines. */
@Composable
fun TextTile(
    title: String,
    description: String? = null,
    leading: (@Composable () -> Unit)? = null,
    shape: RoundedCornerShape,
    surfaceColor: Color,
    descriptionMaxLine: Int = Int.MAX_VALUE
) {
    Surface(modifier = Modifier.fillMaxWidth(), shape = shape) {
        // No click modifier is set, so the row is display-only. The Int.MAX_VALUE default sets no
        // limit; with descriptionMaxLine 2, a four-line description shows two lines ending in an
        // ellipsis.
        ListItem(
            headlineContent = { Text(title) },
            supportingContent = description?.let {
                { Text(it, maxLines = descriptionMaxLine, overflow = TextOverflow.Ellipsis) }
            },
            leadingContent = leading,
            colors = ListItemDefaults.colors(containerColor = surfaceColor)
        )
    }
}
