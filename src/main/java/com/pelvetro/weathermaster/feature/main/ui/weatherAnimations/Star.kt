package com.pelvetro.weathermaster.feature.main.ui.weatherAnimations

/**
 * x and y are on a 0..1000 grid scaled to the canvas; alpha may exceed 1 and is clipped when drawn.
 */
internal data class Star(
    val x: Float,
    val y: Float,
    val radius: Float,
    val alpha: Float,
    val phase: Float
)
