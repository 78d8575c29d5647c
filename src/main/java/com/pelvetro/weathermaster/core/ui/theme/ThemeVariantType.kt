/*
 * Maps each palette choice one-to-one onto its MaterialKolor PaletteStyle.
 */
package com.pelvetro.weathermaster.core.ui.theme

import com.materialkolor.PaletteStyle

/** Palette styles offered for the seed colour. */
enum class ThemeVariantType { TONAL_SPOT, NEUTRAL, VIBRANT, EXPRESSIVE }

/**
 * Exhaustive when: a new enum constant won't compile until it is mapped here.
 */
fun ThemeVariantType.toPaletteStyle(): PaletteStyle {
    return when (this) {
        ThemeVariantType.TONAL_SPOT -> PaletteStyle.TonalSpot
        ThemeVariantType.NEUTRAL -> PaletteStyle.Neutral
        ThemeVariantType.VIBRANT -> PaletteStyle.Vibrant
        ThemeVariantType.EXPRESSIVE -> PaletteStyle.Expressive
    }
}
