/*
 * Draws a 290dp-tall strip of randomly placed twinkling stars and, when showClouds is set, two
 * cloud bitmaps drifting over them. The star list is built once and kept across recompositions.
 * One infinite transition drives two fractions: a 3-second looping twinkle phase and a 5-second
 * back-and-forth cloud drift. Each frame fades every star along its own sine curve and shifts the
 * clouds; stars are drawn first, so the clouds paint over them.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.pelvetro.weathermaster.R
import kotlin.math.sin

@Composable
fun StarsCanvas(
    starCount: Int = 200,
    showClouds: Boolean = false
) {
    // Star positions are stored in a 0..1000 grid and scaled to the canvas size when drawn
    val stars = remember {
        // remember has no key, so a later change to starCount keeps the list built from the first
        // value.
        List(starCount) {
            // Radius comes out 0.3 to 0.9 px, base alpha 0.5 to 2.5, and phase 0 to 1 in steps of
            // 0.001.
            Star(
                x = (0..1000).random().toFloat(),
                y = (0..1000).random().toFloat(),
                radius = (3..9).random() / 10f,
                alpha = (5..25).random() / 10f,
                phase = (0..1000).random() / 1000f
            )
        }
    }
    val infiniteTransition = rememberInfiniteTransition()
    // Restart is seamless because the sine below has period 1 in this fraction, so 0 and 1 give
    // the same brightness.
    val twinklePhase by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(3000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    val smallCloud = ImageBitmap.imageResource(R.drawable.animation_cloudy_1)
    val wideCloud = ImageBitmap.imageResource(R.drawable.animation_cloudy_3)

    val cloudDrift by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(5000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )
    // moveX runs 0 to 80 px for the small cloud; moveY runs -50 to -130 px and is the base for the
    // wide cloud's x.
    val moveX = cloudDrift * 80f
    val moveY = -50f - cloudDrift * 80f


    Canvas(modifier = Modifier.fillMaxWidth().height(290.dp)) {
        // Brightness is base alpha times a sine factor between 0 and 1, offset by each star's
        // phase so the stars twinkle out of step; a base of 2.0 at factor 0.75 gives 1.5, which
        // coerceIn clamps to 1.
        stars.forEach { star ->
            val alpha =
                star.alpha * (sin((twinklePhase + star.phase) * 2f * Math.PI).toFloat() * 0.5f + 0.5f)
            drawCircle(
                color = Color.White.copy(alpha = alpha.coerceIn(0f, 1f)),
                radius = star.radius,
                center = Offset(
                    x = (star.x / 1000f) * size.width,
                    y = (star.y / 1000f) * size.height
                )
            )

        }

        if (showClouds) {
            translate(left = moveX, top = -60f) {
                // scale pivots about the canvas centre by default, so the cloud's position depends
                // on the canvas size as well as the translate.
                scale(0.5f, 0.5f) {
                    drawImage(
                        image = smallCloud,
                        srcOffset = IntOffset.Zero,
                        srcSize = IntSize(smallCloud.width, smallCloud.height),
                        alpha = 0.8f,
                    )
                }
            }
            // For a 600 px wide bitmap, x goes from -150 at drift 0 to -230 at drift 1, opposite
            // to the small cloud.
            val cloudX = moveY - wideCloud.width / 6f
            val cloudY = +wideCloud.height / 4f

            translate(left = cloudX, top = cloudY) {
                scale(0.4f, 0.4f) {
                    drawImage(
                        image = wideCloud,
                        srcOffset = IntOffset.Zero,
                        srcSize = IntSize(wideCloud.width, wideCloud.height),
                    )
                }
            }

        }
    }


}
