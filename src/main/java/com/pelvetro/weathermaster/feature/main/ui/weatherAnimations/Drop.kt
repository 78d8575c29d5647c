/*
 * Holds one drop's x, plus its y and speed as observable Compose state.
 */
package com.pelvetro.weathermaster.feature.main.ui.weatherAnimations

import androidx.compose.runtime.MutableState

internal data class Drop(
    var x: Float,
    var y: MutableState<Float>,
    var speed: MutableState<Float>
)
