/*
 * Supplies the dark theme's backgrounds, one for each case conditionBackground can pick. Each is a
 * two-stop gradient that MainScreenScaffold draws from top to bottom.
 */
package com.pelvetro.weathermaster.feature.main.ui

import androidx.compose.ui.graphics.Color

/**
 * The dark theme's counterpart of ColorsLight; every scrollColor repeats its gradient's final stop.
 */
internal object ColorsDark : ColorPalette {
    /**
     * The gradient and scrollColor are set separately for each entry, so changing a gradient's
     * last stop means changing scrollColor with it to keep that rule.
     */
    override val CLEAR_SKY_DAY = Background(
        gradient = listOf(Color(0xFF1F4F7F), Color(0xFF0F1D2B)),
        scrollColor = Color(0xFF0F1D2B)
    )

    override val CLEAR_SKY_NIGHT = Background(
        gradient = listOf(Color(0xFF1B1E4B), Color(0xFF0D0E1F)),
        scrollColor = Color(0xFF0D0E1F)
    )

    override val MOSTLY_CLEAR_PARTLY_CLOUDY = Background(
        gradient = listOf(Color(0xFF2E3B4E), Color(0xFF141A22)),
        scrollColor = Color(0xFF141A22)
    )

    override val OVERCAST = Background(
        gradient = listOf(Color(0xFF3A3A3C), Color(0xFF17191C)),
        scrollColor = Color(0xFF17191C)
    )

    override val SNOW = Background(
        gradient = listOf(Color(0xFF45484D), Color(0xFF1C1D20)),
        scrollColor = Color(0xFF1C1D20)
    )

    override val RAIN = Background(
        gradient = listOf(Color(0xFF2A3646), Color(0xFF12171E)),
        scrollColor = Color(0xFF12171E)
    )

    override val FOG_HAZE = Background(
        gradient = listOf(Color(0xFF4A3A24), Color(0xFF1E1811)),
        scrollColor = Color(0xFF1E1811)
    )

    /**
     * Starts on the same color as RAIN's first stop, so storm and rain backgrounds differ only
     * toward the bottom of the screen.
     */
    override val THUNDERSTORM = Background(
        gradient = listOf(Color(0xFF2A3646), Color(0xFF2A1733)),
        scrollColor = Color(0xFF2A1733)
    )
}
