/*
 * Defines the unit choices for temperature, wind speed, distance, pressure and precipitation. Each
 * choice has a fixed symbol and a string resource for its full name. A toName extension for each
 * enum returns one or the other.
 */
package com.pelvetro.weathermaster.core.model.weather

import android.content.Context
import androidx.annotation.StringRes
import com.pelvetro.weathermaster.R

/** Stored by name in the `weather_units` table: never rename the constants. */
enum class TemperatureUnits(val symbol: String, @StringRes val label: Int) {
    /**
     * The symbol is shown exactly as written in every locale; only the label goes through the
     * app's string resources and follows the locale.
     */
    CELSIUS("°C", R.string.unit_temperature_celsius),
    FAHRENHEIT("°F", R.string.unit_temperature_fahrenheit)
}

enum class WindSpeedUnits(val symbol: String, @StringRes val label: Int) {
    MPS("m/s", R.string.unit_wind_mps),
    MPH("mph", R.string.unit_wind_mph),
    KPH("km/h", R.string.unit_wind_kph)
}

enum class DistanceUnits(val symbol: String, @StringRes val label: Int) {
    KM("km", R.string.unit_distance_km),
    MI("mi", R.string.unit_distance_mi),
    M("m", R.string.unit_distance_m)
}

enum class PressureUnits(val symbol: String, @StringRes val label: Int) {
    HPA("hPa", R.string.unit_pressure_hpa),
    INHG("inHg", R.string.unit_pressure_inhg)
}

enum class PrecipitationUnits(val symbol: String, @StringRes val label: Int) {
    MM("mm", R.string.unit_precipitation_mm),
    INCH("in", R.string.unit_precipitation_inch),
    CM("cm", R.string.unit_precipitation_cm)
}

/** The unit's name from the app's strings, or with [short] its symbol ("km/h"). */
fun TemperatureUnits.toName(context: Context, short: Boolean = false): String =
    if (short) symbol else context.getString(label)

/**
 * The five toName functions repeat one body because the enums share no supertype carrying symbol
 * and label, so a new unit enum needs its own overload.
 */
fun WindSpeedUnits.toName(context: Context, short: Boolean = false): String =
    if (short) symbol else context.getString(label)

fun DistanceUnits.toName(context: Context, short: Boolean = false): String =
    if (short) symbol else context.getString(label)

fun PressureUnits.toName(context: Context, short: Boolean = false): String =
    if (short) symbol else context.getString(label)

fun PrecipitationUnits.toName(context: Context, short: Boolean = false): String =
    if (short) symbol else context.getString(label)
