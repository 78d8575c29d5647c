/*
 * Shows a 60 dp loading indicator centred horizontally in a box that fills the available width.
 */
package com.pelvetro.weathermaster.core.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.LoadingIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The opt-in is required because LoadingIndicator belongs to the experimental expressive API.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun LoadingPlaceholder() {
    // Only the width is filled, so the box's height follows the indicator's size.
    Box(
        Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) { LoadingIndicator(modifier = Modifier.size(60.dp)) }
}
