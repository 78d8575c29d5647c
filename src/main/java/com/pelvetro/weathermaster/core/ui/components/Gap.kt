/*
 * Inserts a fixed blank space. Both sizes default to 0 dp, so passing only height adds a vertical
 * gap with no width, and passing only width does the reverse.
 */
package com.pelvetro.weathermaster.core.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Empty space: [height] in a column, [width] in a row. */
@Composable
fun Gap(height: Dp = 0.dp, width: Dp = 0.dp) {
    Spacer(Modifier.size(width = width, height = height))
}
