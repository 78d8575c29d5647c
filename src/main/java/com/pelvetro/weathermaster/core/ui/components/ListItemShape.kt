/*
 * Picks the corner rounding for an item from its position in a grouped list. Outer corners of the
 * group are large and corners between neighbours are small.
 */
package com.pelvetro.weathermaster.core.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import com.pelvetro.weathermaster.core.ui.theme.ShapeRadius

@Composable
fun listItemShape(
    isOnly : Boolean ,
    isFirst: Boolean ,
    isLast  : Boolean ,
) : RoundedCornerShape = when {
    // Checked first, so a lone item gets four large corners even when it is also flagged first and
    // last.
    isOnly  -> RoundedCornerShape(ShapeRadius.large)
    isFirst -> RoundedCornerShape(
        topStart    = ShapeRadius.large ,
        topEnd      = ShapeRadius.large ,
        bottomEnd   = ShapeRadius.extraSmall ,
        bottomStart = ShapeRadius.extraSmall ,
    )
    isLast  -> RoundedCornerShape(
        topStart    = ShapeRadius.extraSmall ,
        topEnd      = ShapeRadius.extraSmall ,
        bottomEnd   = ShapeRadius.large ,
        bottomStart = ShapeRadius.large ,
    )
    else    -> RoundedCornerShape(ShapeRadius.extraSmall)
}
