/*
 * Draws a drawable resource as a Material Icon in a square, 24 dp unless iconSize is given.
 */
package com.pelvetro.weathermaster.core.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A decorative drawable icon, tinted like the surrounding content unless [tint] is given. */
@Composable
fun Symbol(
    res: Int,
    tint: Color = LocalContentColor.current,
    iconSize: Dp = 24.dp
) {
    // A null contentDescription keeps accessibility services from announcing the icon, so a
    // labelled action needs its own description elsewhere.
    Icon(
        painter = painterResource(res),
        contentDescription = null,
        tint = tint,
        modifier = Modifier.size(iconSize)
    )
}
