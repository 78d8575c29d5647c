/*
 * Converts between bearings in degrees and the eight compass points.
 */
package com.pelvetro.weathermaster.core.model.weather.wind

/**
 * The eight compass points, clockwise from north.
 */
enum class WindDirection {
    N, NE, E, SE, S, SW, W, NW;

    companion object {
        /** The nearest compass point, each covering 45°: 337.5–22.5 is N, 22.5–67.5 NE... */
        fun toWindDirectionFromDegrees(degrees: Number?): WindDirection? {
            // Null, NaN and infinite degrees give null instead of a direction.
            val d = degrees?.toDouble()?.takeIf { it.isFinite() } ?: return null
            // Kotlin's Double modulo keeps the sign, so -30 % 360 is -30. Adding 360 and taking
            // the modulo again gives 330.
            val normalized = ((d % 360) + 360) % 360
            // Adding half a sector centres each point: 350 gives 372.5/45 = 8.27, then 8 % 8 = 0
            // (N). 100 gives 2.72, so index 2 (E).
            return entries[((normalized + 22.5) / 45).toInt() % 8]
        }

        /** The compass point's bearing in degrees, N = 0, clockwise. */
        fun toDegrees(direction: WindDirection): Float = direction.ordinal * 45f
    }
}
