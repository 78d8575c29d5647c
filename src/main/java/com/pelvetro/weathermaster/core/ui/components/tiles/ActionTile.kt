/*
 * Renders a full-width clickable list row whose colors and corner shape follow one order of
 * states: selected first, then danger, then the caller's values. The headline color and the
 * background color use the same order, so a row that is both selected and danger shows the
 * selected colors. The leading, trailing and description parts are optional, and leading and
 * trailing are passed straight to the ListItem.
 */
package com.pelvetro.weathermaster.core.ui.components.tiles

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.pelvetro.weathermaster.core.ui.theme.ShapeRadius

@Composable
fun ActionTile(
    headline: String,
    description: String? = null,
    leading: @Composable (() -> Unit)? = null,
    shapes: RoundedCornerShape,
    onClick: () -> Unit,
    colorDesc: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    danger: Boolean = false,
    itemBgColor: Color,
    selected: Boolean = false,
    trailing: @Composable (() -> Unit)? = null,

    ) {
    // When selected, the caller's shapes are ignored and every corner gets the large radius, so
    // tiles with different corner shapes all look the same when selected.
    val shape = if (selected) RoundedCornerShape(ShapeRadius.large) else shapes

    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = shape
    ) {
        // The click modifier is on the ListItem inside the Surface, so the Surface shape clips the
        // click area.
        ListItem(

            headlineContent = {
                Text(
                    headline, color = when {
                        selected -> MaterialTheme.colorScheme.onSecondaryContainer
                        danger -> MaterialTheme.colorScheme.onErrorContainer
                        else -> MaterialTheme.colorScheme.onSurface
                    }, style = MaterialTheme.typography.bodyLarge

                )
            },
            modifier = Modifier.clickable(onClick = onClick),
            supportingContent = {
                if (description != null) {
                    // When description is null nothing is drawn here. colorDesc is used whether or
                    // not the row is selected or danger.
                    Text(
                        text = description,
                        color = colorDesc,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            },
            trailingContent = trailing,
            leadingContent = leading,
            colors = ListItemDefaults.colors(
                containerColor = when {
                    // This order must match the headline branch so the text color stays paired
                    // with this container color.
                    selected -> MaterialTheme.colorScheme.secondaryContainer
                    danger -> MaterialTheme.colorScheme.errorContainer
                    else -> itemBgColor
                },

            )


        )
    }
}
