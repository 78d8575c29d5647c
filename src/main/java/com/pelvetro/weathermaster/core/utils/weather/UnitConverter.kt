/*
 * Converts weather readings between the units a user can pick. Except for temperature, each
 * conversion multiplies by the source unit's size in a base unit and divides by the target's size,
 * so one factor table per quantity covers every pair. Equal units return the value untouched.
 */
package com.pelvetro.weathermaster.core.utils.weather

import com.pelvetro.weathermaster.core.model.weather.DistanceUnits
import com.pelvetro.weathermaster.core.model.weather.PrecipitationUnits
import com.pelvetro.weathermaster.core.model.weather.PressureUnits
import com.pelvetro.weathermaster.core.model.weather.TemperatureUnits
import com.pelvetro.weathermaster.core.model.weather.WindSpeedUnits

/**
 * Converts between the units a user can choose. Each conversion goes through one base unit
 * (km/h, metres, hPa, millimetres).
 */
object UnitConverter {

    /** Null stays null. */
    fun convertTemp(value: Double?, oldUnit: TemperatureUnits, newUnit: TemperatureUnits): Double? {
        if (value == null || oldUnit == newUnit) return value
        // With the units known to differ, the target alone fixes the direction: to Fahrenheit
        // means the input is Celsius, e.g. 20 → 20 × 9 / 5 + 32 = 68, and back (68 − 32) × 5 / 9 =
        // 20.
        return when (newUnit) {
            TemperatureUnits.FAHRENHEIT -> value * 9.0 / 5.0 + 32.0
            TemperatureUnits.CELSIUS -> (value - 32.0) * 5.0 / 9.0
        }
    }

    private fun WindSpeedUnits.inKph(): Double = when (this) {
        WindSpeedUnits.KPH -> 1.0
        WindSpeedUnits.MPS -> 3.6
        WindSpeedUnits.MPH -> 1.609344
    }

    fun convertWindSpeed(value: Double, from: WindSpeedUnits, to: WindSpeedUnits): Double =
        if (from == to) value else value * from.inKph() / to.inKph()

    private fun DistanceUnits.inMetres(): Double = when (this) {
        DistanceUnits.M -> 1.0
        DistanceUnits.KM -> 1000.0
        DistanceUnits.MI -> 1609.344
    }

    fun convertDistance(value: Double, from: DistanceUnits, to: DistanceUnits): Double =
        if (from == to) value else value * from.inMetres() / to.inMetres()

    private fun PressureUnits.inHpa(): Double = when (this) {
        PressureUnits.HPA -> 1.0
        PressureUnits.INHG -> 33.8638866667
    }

    fun convertPressure(value: Double, from: PressureUnits, to: PressureUnits): Double =
        if (from == to) value else value * from.inHpa() / to.inHpa()

    private fun PrecipitationUnits.inMm(): Double = when (this) {
        PrecipitationUnits.MM -> 1.0
        PrecipitationUnits.CM -> 10.0
        PrecipitationUnits.INCH -> 25.4
    }

    fun convertPrecipitation(value: Double, fromUnit: PrecipitationUnits, toUnit: PrecipitationUnits): Double =
        if (fromUnit == toUnit) value else value * fromUnit.inMm() / toUnit.inMm()
}
