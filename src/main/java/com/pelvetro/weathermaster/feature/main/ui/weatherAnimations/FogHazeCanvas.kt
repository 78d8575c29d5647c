/*
 * Draws a blurred fog band by layering three radial gradients whose centres drift sideways on one
 * infinite transition. Two offsets swing back and forth over fixed pixel ranges. The third sweeps
 * across the full window width, with a duration derived from that width. Gradient opacities and
 * the third layer's colour follow the dark-theme flag read at composition.
 */
package com.pelvetro.weathermaster.feature.main.ui.weatherAnimations

import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.dp
import com.pelvetro.weathermaster.core.ui.theme.isThemeDark

@Composable
fun FogHazeCanvas(
) {
    val transition = rememberInfiniteTransition(label = "")

    // Window width in pixels; it sets both the third layer's sweep range and its duration.
    val screenWidth = LocalWindowInfo.current.containerSize.width.toFloat()
    val isDark = isThemeDark()

    // Reverse mode makes this offset swing from -200 to 200 and back, taking six seconds each way.
    // The value is added to the first gradient's centre.
    val cloudX1 by transition.animateFloat(
        initialValue = -200f,
        targetValue = 200f,
        animationSpec = infiniteRepeatable(tween(6000, easing = LinearEasing), RepeatMode.Reverse),
        label = ""
    )

    val cloudX2 by transition.animateFloat(
        initialValue = 200f,
        targetValue = -150f,
        animationSpec = infiniteRepeatable(tween(8000, easing = LinearEasing), RepeatMode.Reverse),
        label = ""
    )

    val moverSpeed = 20f
    val moverTravel = screenWidth + 600f
    // Duration is travel divided by speed, giving seconds, times 1000 for milliseconds. A
    // 1080-pixel window gives (1080 + 600) / 20 * 1000 = 84000 ms per pass.
    val duration = ((moverTravel / moverSpeed) * 1000).toInt()

    // Moves from +screenWidth to -screenWidth and back. With a 1080-pixel window it covers 2160
    // pixels in each 84-second pass, so its actual pace differs from moverSpeed.
    val cloudX3 by transition.animateFloat(
        initialValue = screenWidth,
        targetValue = -screenWidth,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = duration, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = ""
    )

    // The height is fixed at 290 dp, and the 30 dp blur softens the gradient edges.
    val modifier = Modifier.fillMaxWidth().height(290.dp).blur(30.dp)

    // Animated offsets are read inside the draw lambda so only the draw phase reruns per frame
    val drawFunction: DrawScope.() -> Unit = {
        val cloudBrush1 = Brush.radialGradient(
            colors = listOf(
                Color.Gray.copy(alpha = if (isDark) 0.3f else 0.7f), Color.Transparent
            ),
            center = Offset(size.width * 0.3f + cloudX1, size.height),
            radius = size.width * 0.7f
        )
        val cloudBrush2 = Brush.radialGradient(
            colors = listOf(
                Color.White.copy(alpha = if (isDark) 0.2f else 0.7f), Color.Transparent
            ),
            center = Offset(size.width * 0.7f + cloudX2, size.height / 5f),
            radius = size.width * 0.8f
        )
        val cloudBrush3 = Brush.radialGradient(
            colors = listOf(
                (if (isDark) Color.Black else Color.White).copy(alpha = 1f),
                Color.Transparent
            ),
            center = Offset(size.width * 0.7f + cloudX3, size.height / 5f),
            radius = 300f
        )

        drawRect(brush = cloudBrush1, size = size)
        drawRect(brush = cloudBrush2, size = size)
        drawRect(brush = cloudBrush3, size = size)
    }
    // Each rect fills the whole canvas, and later brushes paint over earlier ones. The third,
    // fully opaque gradient therefore sits on top of the other two.
    Canvas(modifier = modifier, onDraw = drawFunction)
}
