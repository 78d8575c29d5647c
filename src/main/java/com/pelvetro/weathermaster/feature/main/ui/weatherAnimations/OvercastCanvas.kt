/*
 * Animates overcast clouds by drawing two cloud bitmaps three times on a 290 dp tall canvas. Two
 * looping values, slow and fast, each run from 0 to 1 and back. Every layer's horizontal offset is
 * a linear function of one of them, so the clouds drift back and forth.
 */
package com.pelvetro.weathermaster.feature.main.ui.weatherAnimations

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
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.dp
import com.pelvetro.weathermaster.R

/**
 * Three cloud layers drifting at different speeds and directions.
 */
@Composable
fun OvercastCanvas() {
    val transition = rememberInfiniteTransition(label = "")
    // With RepeatMode.Reverse one full sweep from 0 to 1 and back takes 18 seconds here, and 12
    // seconds for fast.
    val slow by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(9000, easing = LinearEasing), RepeatMode.Reverse),
        label = ""
    )
    val fast by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(6000, easing = LinearEasing), RepeatMode.Reverse),
        label = ""
    )

    val wide = ImageBitmap.imageResource(R.drawable.animation_cloudy_3)
    val small = ImageBitmap.imageResource(R.drawable.animation_cloudy_1)

    Canvas(modifier = Modifier.fillMaxWidth().height(290.dp)) {
        // Moves between -40 and 40 pixels as slow goes from 0 to 1.
        translate(left = -40f + slow * 80f, top = -40f) {
            // The pivot at Offset.Zero shrinks the image toward the translated origin, so the
            // translate alone sets where its top-left corner sits.
            scale(0.7f, 0.7f, pivot = Offset.Zero) { drawImage(wide, alpha = 0.6f) }
        }
        // On a 1080-pixel-wide canvas this layer slides left from 432 to 332 while the next one
        // moves right from 108 to 158, both driven by fast.
        translate(left = size.width * 0.4f - fast * 100f, top = 0f) {
            scale(0.6f, 0.6f, pivot = Offset.Zero) { drawImage(small, alpha = 0.8f) }
        }
        // Drawn last, so this most opaque layer sits above the other two.
        translate(left = size.width * 0.1f + fast * 50f, top = size.height * 0.2f) {
            scale(0.5f, 0.5f, pivot = Offset.Zero) { drawImage(wide, alpha = 0.9f) }
        }
    }
}
