/*
 * Lists the moon phases; ordinal() follows this order, so reordering changes every ordinal-derived
 * value.
 */
package com.pelvetro.weathermaster.core.model.astro

/**
 * The eight phases in order of the lunar cycle, starting at new moon.
 */
enum class MoonPhase {
    NEW_MOON,
    WAXING_CRESCENT,
    FIRST_QUARTER,
    WAXING_GIBBOUS,
    FULL_MOON,
    WANING_GIBBOUS,
    LAST_QUARTER,
    WANING_CRESCENT
}
