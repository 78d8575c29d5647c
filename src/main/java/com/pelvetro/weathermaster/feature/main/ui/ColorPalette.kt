/*
 * Declares one Background for each of eight weather conditions, so a theme object supplies all of
 * them under fixed names.
 */
package com.pelvetro.weathermaster.feature.main.ui

interface ColorPalette {
    val CLEAR_SKY_DAY: Background
    val CLEAR_SKY_NIGHT: Background
    val MOSTLY_CLEAR_PARTLY_CLOUDY: Background
    val OVERCAST: Background
    val SNOW: Background
    val RAIN: Background
    val FOG_HAZE: Background
    val THUNDERSTORM: Background
}
