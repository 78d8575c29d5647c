/*
 * Exercises the five UnitConverter functions, each given a value with its source and target units,
 * and compares the results within a fixed tolerance.
 */
package com.pelvetro.weathermaster.core.utils.weather

import com.pelvetro.weathermaster.core.model.weather.DistanceUnits
import com.pelvetro.weathermaster.core.model.weather.PrecipitationUnits
import com.pelvetro.weathermaster.core.model.weather.PressureUnits
import com.pelvetro.weathermaster.core.model.weather.TemperatureUnits
import com.pelvetro.weathermaster.core.model.weather.WindSpeedUnits
import com.pelvetro.weathermaster.core.utils.weather.UnitConverter.convertDistance
import com.pelvetro.weathermaster.core.utils.weather.UnitConverter.convertPrecipitation
import com.pelvetro.weathermaster.core.utils.weather.UnitConverter.convertPressure
import com.pelvetro.weathermaster.core.utils.weather.UnitConverter.convertTemp
import com.pelvetro.weathermaster.core.utils.weather.UnitConverter.convertWindSpeed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Each unit family against hand-computed values (1 mi = 1609.344 m, 1 in = 25.4 mm, 1 inHg = 33.8639 hPa). */
class UnitConverterTest {
    /**
     * One tolerance serves every check, wide enough to absorb rounding in the expected values.
     */
    private val eps = 1e-3

    @Test
    fun temperature() {
        // F = C × 9 / 5 + 32, so 100 °C gives 212 °F. −40 is where the two scales meet, and
        // converting to the same unit returns the value unchanged. convertTemp has a nullable
        // result, and null input gives null.
        assertEquals(212.0, convertTemp(100.0, TemperatureUnits.CELSIUS, TemperatureUnits.FAHRENHEIT)!!, eps)
        assertEquals(32.0, convertTemp(0.0, TemperatureUnits.CELSIUS, TemperatureUnits.FAHRENHEIT)!!, eps)
        assertEquals(-40.0, convertTemp(-40.0, TemperatureUnits.FAHRENHEIT, TemperatureUnits.CELSIUS)!!, eps)
        assertEquals(37.0, convertTemp(98.6, TemperatureUnits.FAHRENHEIT, TemperatureUnits.CELSIUS)!!, eps)
        assertEquals(21.5, convertTemp(21.5, TemperatureUnits.CELSIUS, TemperatureUnits.CELSIUS)!!, eps)
        assertNull(convertTemp(null, TemperatureUnits.CELSIUS, TemperatureUnits.FAHRENHEIT))
    }

    @Test
    fun windSpeedDistancePressureAndPrecipitation() {
        // 36 km/h ÷ 3.6 = 10 m/s, and 36 ÷ 1.609344 = 22.369 mph. 60 mph × 1.609344 = 96.561 km/h,
        // and 10 mph is 16093.44 m per 3600 s, or 4.470 m/s.
        assertEquals(10.0, convertWindSpeed(36.0, WindSpeedUnits.KPH, WindSpeedUnits.MPS), eps)
        assertEquals(22.369, convertWindSpeed(36.0, WindSpeedUnits.KPH, WindSpeedUnits.MPH), eps)
        assertEquals(96.561, convertWindSpeed(60.0, WindSpeedUnits.MPH, WindSpeedUnits.KPH), eps)
        assertEquals(4.470, convertWindSpeed(10.0, WindSpeedUnits.MPH, WindSpeedUnits.MPS), eps)

        assertEquals(24.0, convertDistance(24000.0, DistanceUnits.M, DistanceUnits.KM), eps)
        // 10 km ÷ 1.609344 = 6.2137 mi.
        assertEquals(6.2137, convertDistance(10.0, DistanceUnits.KM, DistanceUnits.MI), eps)
        assertEquals(1609.344, convertDistance(1.0, DistanceUnits.MI, DistanceUnits.M), eps)

        // 1013.25 ÷ 33.8639 = 29.921 inHg, and 30 × 33.8639 = 1015.917 hPa.
        assertEquals(29.921, convertPressure(1013.25, PressureUnits.HPA, PressureUnits.INHG), eps)
        assertEquals(1015.917, convertPressure(30.0, PressureUnits.INHG, PressureUnits.HPA), eps)

        // 2.54 cm is 25.4 mm, which is one inch. 5 mm is 0.5 cm, and 2 in × 25.4 = 50.8 mm.
        assertEquals(1.0, convertPrecipitation(25.4, PrecipitationUnits.MM, PrecipitationUnits.INCH), eps)
        assertEquals(1.0, convertPrecipitation(2.54, PrecipitationUnits.CM, PrecipitationUnits.INCH), eps)
        assertEquals(0.5, convertPrecipitation(5.0, PrecipitationUnits.MM, PrecipitationUnits.CM), eps)
        assertEquals(50.8, convertPrecipitation(2.0, PrecipitationUnits.INCH, PrecipitationUnits.MM), eps)
    }
}
