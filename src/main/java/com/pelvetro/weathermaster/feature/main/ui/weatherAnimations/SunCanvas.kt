/*
 * Animates a sun glow in the top right of a 290 dp strip, with an optional drifting cloud. One
 * infinite transition drives two floats: pulse scales the glow radius and drift slides the cloud.
 * Both are read inside the Canvas draw block, so every animation frame redraws it. The glow is a
 * radial gradient that fills its own circle, and a small solid core is drawn over it.
 */
package com.pelvetro.weathermaster.feature.main.ui.weatherAnimations

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.dp
import com.pelvetro.weathermaster.R

@Composable
fun SunCanvas(showClouds: Boolean = false) {
    val transition = rememberInfiniteTransition(label = "")

    // The glow breathes between 90% and 110% of its radius every 4 s.
    val pulse by transition.animateFloat(
        initialValue = 0.9f,
        targetValue = 1.1f,
        animationSpec = infiniteRepeatable(tween(4000, easing = FastOutSlowInEasing), RepeatMode.Reverse),
        label = ""
    )

    // Cloud drift, 0 to 1 and back in 6 s each way.
    val drift by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(6000, easing = LinearEasing), RepeatMode.Reverse),
        label = ""
    )

    // Read on every composition, whatever showClouds is, but drawn only inside the showClouds
    // branch.
    val cloud = ImageBitmap.imageResource(R.drawable.animation_cloudy_1)

    Canvas(modifier = Modifier.fillMaxWidth().height(290.dp)) {
        // The sun sits near the top right corner; its glow fades out to transparent.
        val center = Offset(size.width * 0.85f, size.height * 0.1f)
        // The glow radius follows the canvas width. On a 1000 px wide canvas it ranges from 405 px
        // to 495 px as pulse moves between 0.9 and 1.1.
        val radius = size.width * 0.45f * pulse
        drawCircle(
            brush = Brush.radialGradient(
                colors = listOf(Color(0xFFFFF3C4).copy(alpha = 0.9f), Color(0xFFFFE082).copy(alpha = 0.3f), Color.Transparent),
                center = center,
                radius = radius
            ),
            radius = radius,
            center = center
        )
        // Drawn after the glow so it stays on top. Its radius does not pulse.
        drawCircle(color = Color(0xFFFFF8E1), radius = size.width * 0.08f, center = center)

        if (showClouds) {
            // The cloud's top left corner moves from 35% of the width to 60 px further right and
            // back, following drift.
            translate(left = size.width * 0.35f + drift * 60f, top = size.height * 0.05f) {
                // With the pivot at the origin, the bitmap shrinks toward the translated corner,
                // so that corner stays where translate put it.
                scale(0.5f, 0.5f, pivot = Offset.Zero) {
                    drawImage(image = cloud, alpha = 0.85f)
                }
            }
        }
    }
}
