/*
 * Fixed corner radii and shadow elevations in dp, shared by the app's shapes and raised surfaces.
 */
package com.pelvetro.weathermaster.core.ui.theme

import androidx.compose.ui.unit.dp

/** Corner radii of the app's shapes; [full] is large enough to round any side completely. */
object ShapeRadius {
    val extraSmall = 4.dp
    val large = 20.dp
    val full = 1000.dp
}

/** Shadow elevations of raised surfaces. */
object ShadowElevation {
    val level1 = 1.dp
    val level2 = 3.dp
}
