/*
 * Supplies the light theme's weather backgrounds by implementing ColorPalette with fixed colours
 * whose alpha byte is 0xFF, making them fully opaque. Every entry is a two-stop gradient whose
 * scrollColor repeats its second stop, so changing a gradient's end colour also means updating
 * scrollColor to keep them equal.
 */
package com.pelvetro.weathermaster.feature.main.ui

import androidx.compose.ui.graphics.Color

/**
 * Internal, so these values are visible only within this module.
 */
internal object ColorsLight : ColorPalette {

    override val CLEAR_SKY_DAY = Background(
        gradient = listOf(Color(0xFF9DCEFF), Color(0xFFCEE5FF)),
        scrollColor = Color(0xFFCEE5FF)
    )

    override val CLEAR_SKY_NIGHT = Background(
        gradient = listOf(Color(0xFF969EEB), Color(0xFFE4DFFF)),
        scrollColor = Color(0xFFE4DFFF)
    )

    override val MOSTLY_CLEAR_PARTLY_CLOUDY = Background(
        gradient = listOf(Color(0xFFC6D3E4), Color(0xFFD5E4F7)),
        scrollColor = Color(0xFFD5E4F7)
    )

    override val OVERCAST = Background(
        gradient = listOf(Color(0xFFACACAD), Color(0xFFD5E4F7)),
        scrollColor = Color(0xFFD5E4F7)
    )

    /**
     * Same first stop as OVERCAST; only the white second stop differs.
     */
    override val SNOW = Background(
        gradient = listOf(Color(0xFFACACAD), Color(0xFFFFFFFF)),
        scrollColor = Color(0xFFFFFFFF)
    )

    override val RAIN = Background(
        gradient = listOf(Color(0xFFAAB8CA), Color(0xFFC4D3E5)),
        scrollColor = Color(0xFFC4D3E5)
    )

    override val FOG_HAZE = Background(
        gradient = listOf(Color(0xFFFACB8E), Color(0xFFFFF4DB)),
        scrollColor = Color(0xFFFFF4DB)
    )

    /**
     * Same first stop as RAIN; only the second stop sets it apart.
     */
    override val THUNDERSTORM = Background(
        gradient = listOf(Color(0xFFAAB8CA), Color(0xFFF2C9FF)),
        scrollColor = Color(0xFFF2C9FF)
    )
}
