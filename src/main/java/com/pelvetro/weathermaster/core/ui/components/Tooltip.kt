/*
 * Anchors a plain text tooltip to caller content, below it by default with a 4 dp gap.
 */
package com.pelvetro.weathermaster.core.ui.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Shows [text] in a plain tooltip when [content] is long-pressed or hovered. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Tooltip(
    text: String,
    position: TooltipAnchorPosition = TooltipAnchorPosition.Below,
    spacingBetweenTooltipAndAnchor: Dp = 4.dp,
    content: @Composable () -> Unit
) {
    // rememberTooltipState keeps the shown or hidden state across recompositions. The position
    // provider, rebuilt from position and spacing, decides where the bubble sits relative to the
    // anchor.
    TooltipBox(
        positionProvider = TooltipDefaults.rememberTooltipPositionProvider(position, spacingBetweenTooltipAndAnchor),
        tooltip = { PlainTooltip { Text(text) } },
        state = rememberTooltipState(),
        content = content
    )
}
