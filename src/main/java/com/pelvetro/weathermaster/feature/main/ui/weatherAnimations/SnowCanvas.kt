/*
 * Draws falling snow in a 290 dp tall strip. Each flake keeps a fixed x and a state-backed y and
 * speed on a 0..1000 grid. A frame loop advances every y, and the Canvas scales the grid to its
 * own size and adds a sine sway. Because y is read inside the draw block, each frame's update
 * redraws the canvas.
 */
package com.pelvetro.weathermaster.feature.main.ui.weatherAnimations

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.animation.core.withInfiniteAnimationFrameMillis
import androidx.compose.ui.unit.dp
import com.pelvetro.weathermaster.core.ui.theme.isThemeDark
import kotlin.math.sin

/**
 * Slow flakes, snowIntensity of them, swaying sideways as they fall.
 */
@Composable
fun SnowCanvas(snowIntensity: Int = 30) {
    val isDark = isThemeDark()
    // Keyed on snowIntensity, so a new count rebuilds every flake at random positions. Speed is
    // 1.5 to 4.0 grid units per 16 ms step.
    val flakes = remember(snowIntensity) {
        List(snowIntensity) {
            Drop(
                x = (0..1000).random().toFloat(),
                y = mutableStateOf((0..1000).random().toFloat()),
                speed = mutableStateOf((15..40).random() / 10f)
            )
        }
    }

    // Keyed on the flake list, so a rebuilt list restarts the loop with a fresh frame clock.
    LaunchedEffect(flakes) {
        var last = 0L
        while (true) {
            // While last is zero there has been no frame yet, so the first step is 1. Later steps
            // scale speed by the elapsed time in 16 ms units, capped at 4. A 33 ms gap gives about
            // 2.06, and a 200 ms stall gives 4.
            withInfiniteAnimationFrameMillis { now ->
                val step = if (last == 0L) 1f else ((now - last) / 16f).coerceAtMost(4f)
                last = now
                flakes.forEach { flake ->
                    val next = flake.y.value + flake.speed.value * step
                    // A flake that passes 1000 moves back by 1050, for example from 1003 to -47.
                    // It then re-enters from above the top edge instead of appearing at 0.
                    flake.y.value = if (next > 1000f) next - 1050f else next
                }
            }
        }
    }

    val flakeColor = if (isDark) Color.White.copy(alpha = 0.8f) else Color.White

    Canvas(modifier = Modifier.fillMaxWidth().height(290.dp)) {
        flakes.forEach { flake ->
            // The sway depends on height, so each flake drifts along its own gentle wave.
            val sway = sin((flake.y.value + flake.x) / 80f) * 12f
            // Faster flakes are drawn larger: speed 1.5 gives a radius of 2.4 px and speed 4.0
            // gives 6.4 px.
            drawCircle(
                color = flakeColor,
                radius = flake.speed.value * 1.6f,
                center = Offset(flake.x / 1000f * size.width + sway, flake.y.value / 1000f * size.height)
            )
        }
    }
}
