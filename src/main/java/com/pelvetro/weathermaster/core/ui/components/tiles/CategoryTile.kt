/*
 * A settings-list row: a shaped Surface holding a clickable ListItem whose optional leading
 * content sits in a coloured circle. The optional description becomes supporting text. color and
 * onColor take effect only when leading is given.
 */
package com.pelvetro.weathermaster.core.ui.components.tiles

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A clickable tile leading to a settings category; its icon sits on a [color] circle in [onColor]. */
@Composable
fun CategoryTile(
    title: String,
    description: String? = null,
    leading: (@Composable () -> Unit)? = null,
    shape: RoundedCornerShape,
    color: Color,
    onColor: Color,
    onClick: () -> Unit,
    surfaceColor: Color
) {
    // The Surface gives the row its rounded shape, while the fill comes from surfaceColor in the
    // ListItem colours rather than from the Surface.
    Surface(modifier = Modifier.fillMaxWidth(), shape = shape) {
        // The click target is the whole ListItem.
        ListItem(
            headlineContent = { Text(title) },
            supportingContent = description?.let { { Text(it) } },
            leadingContent = leading?.let {
                {
                    // Providing LocalContentColor as onColor makes content that reads it, such as
                    // Symbol's default tint, draw in onColor on the color circle.
                    Box(
                        Modifier
                            .size(40.dp)
                            .background(color, CircleShape),
                        contentAlignment = Alignment.Center
                    ) { CompositionLocalProvider(LocalContentColor provides onColor, content = it) }
                }
            },
            colors = ListItemDefaults.colors(containerColor = surfaceColor),
            modifier = Modifier.clickable(onClick = onClick)
        )
    }
}
