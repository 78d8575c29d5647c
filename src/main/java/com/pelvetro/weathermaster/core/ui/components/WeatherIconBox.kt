/*
 * Draws a drawable as an untinted Image that fills a square box of the requested size.
 */
package com.pelvetro.weathermaster.core.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

/** A full-colour weather illustration drawn in a square of [iconSize]. */
@Composable
fun WeatherIconBox(icon: Int, iconSize: Dp) {
    Box(Modifier.size(iconSize), contentAlignment = Alignment.Center) {
        // Image keeps the drawable's own colours, unlike the Icon-based Symbol, which tints.
        // contentDescription is null, so the picture is not announced.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}
