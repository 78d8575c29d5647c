/*
 * Draws a rain animation on a 290 dp tall canvas, with an optional lightning flash. Drop positions
 * are held in Compose state and moved once per frame by a coroutine started in LaunchedEffect, and
 * those state changes make the Canvas redraw. A separate infinite transition produces the flash
 * alpha, which is drawn over the whole canvas only when showThunder is set.
 */
package com.pelvetro.weathermaster.feature.main.ui.weatherAnimations

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.animation.core.withInfiniteAnimationFrameMillis
import androidx.compose.ui.unit.dp
import com.pelvetro.weathermaster.core.ui.theme.isThemeDark

/**
 * Falling streaks, rainIntensity of them; showThunder adds a flash every few seconds.
 */
@Composable
fun RainCanvas(rainIntensity: Int = 50, showThunder: Boolean = false) {
    val isDark = isThemeDark()
    // Drops live on a 0..1000 grid like the stars, and are scaled to the canvas when drawn.
    val drops = remember(rainIntensity) {
        List(rainIntensity) {
            Drop(
                x = (0..1000).random().toFloat(),
                y = mutableStateOf((0..1000).random().toFloat()),
                speed = mutableStateOf((12..22).random().toFloat())
            )
        }
    }

    // One step per frame; a drop that leaves the bottom starts again above the top.
    LaunchedEffect(drops) {
        var last = 0L
        while (true) {
            withInfiniteAnimationFrameMillis { now ->
                val step = if (last == 0L) 1f else ((now - last) / 16f).coerceAtMost(4f)
                last = now
                drops.forEach { drop ->
                    val next = drop.y.value + drop.speed.value * step
                    // For example, y 995 with speed 20 and step 1 reaches 1015, which becomes -85.
                    drop.y.value = if (next > 1000f) next - 1100f else next
                }
            }
        }
    }

    // Both ends are 0, so only the keyframes give light. Nothing shows until 4.8 s, then a peak of
    // 0.6 at 4.9 s, a dip to 0.1, a second peak of 0.5 at 5.08 s, and dark again from 5.4 s until
    // the 6 s cycle repeats.
    val flash by rememberInfiniteTransition(label = "").animateFloat(
        initialValue = 0f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(keyframes {
            durationMillis = 6000
            0f at 4800
            0.6f at 4900 using LinearEasing
            0.1f at 5000
            0.5f at 5080
            0f at 5400
        }),
        label = ""
    )

    val dropColor = if (isDark) Color.White.copy(alpha = 0.35f) else Color(0xFF3F5A7A).copy(alpha = 0.45f)

    Canvas(modifier = Modifier.fillMaxWidth().height(290.dp)) {
        drops.forEach { drop ->
            val x = drop.x / 1000f * size.width
            val y = drop.y.value / 1000f * size.height
            drawLine(
                color = dropColor,
                start = Offset(x, y),
                end = Offset(x - 4f, y + drop.speed.value * 2.5f),
                strokeWidth = 3f,
                cap = StrokeCap.Round
            )
        }
        if (showThunder && flash > 0f) {
            drawRect(color = Color.White.copy(alpha = flash))
        }
    }
}
