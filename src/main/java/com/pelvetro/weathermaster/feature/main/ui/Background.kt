/*
 * Holds one screen background: its gradient colour stops plus a separate scroll colour.
 */
package com.pelvetro.weathermaster.feature.main.ui

import androidx.compose.ui.graphics.Color

data class Background(
    val gradient: List<Color>,
    val scrollColor: Color
)
