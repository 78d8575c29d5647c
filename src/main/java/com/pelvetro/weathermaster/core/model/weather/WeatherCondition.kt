/*
 * Gives each weather condition a day icon, a night icon and a label, and chooses the icon or frog
 * illustration for a moment of a day. isDay decides day or night from a WeatherDaily, and both
 * toIcon and toFroggy use it. toFroggy also matches on the text of each constant's name, so a name
 * decides its frog as well as how it is stored. time must be in epoch milliseconds like sunrise
 * and sunset; a time in seconds falls far below a real sunrise and reads as night.
 */
package com.pelvetro.weathermaster.core.model.weather

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherDaily

/**
 * Weather conditions, stored by name in Room: never rename the constants. X_THEN_Y is X turning
 * into Y during the day, X_WITH_Y a day of X with spells of Y.
 */
enum class WeatherCondition(
    @DrawableRes val dayIcon: Int,
    @DrawableRes val nightIcon: Int,
    @StringRes val label: Int
) {
    /**
     * Only the clear, mostly clear, partly cloudy, light rain and light snow entries have a
     * separate night drawable. The others repeat one drawable, so they look the same after sunset.
     * toIcon with its default null daily always returns dayIcon.
     */
    CLEAR_SKY(R.drawable.weather_clear_day, R.drawable.weather_clear_night, R.string.weather_clear_sky),
    MOSTLY_CLEAR(R.drawable.weather_mostly_clear_day, R.drawable.weather_mostly_clear_night, R.string.weather_mostly_clear),
    PARTLY_CLOUDY(R.drawable.weather_partly_cloudy_day, R.drawable.weather_partly_cloudy_night, R.string.weather_partly_cloudy),
    OVERCAST(R.drawable.weather_overcast, R.drawable.weather_overcast, R.string.weather_overcast),
    FOG_HAZE(R.drawable.weather_haze_fog_dust_smoke, R.drawable.weather_haze_fog_dust_smoke, R.string.weather_haze),
    LIGHT_RAIN(R.drawable.weather_light_rain_day, R.drawable.weather_light_rain_night, R.string.weather_light_rain),
    RAIN(R.drawable.weather_rain, R.drawable.weather_rain, R.string.weather_rain),
    HEAVY_RAIN(R.drawable.weather_heavy_rain, R.drawable.weather_heavy_rain, R.string.weather_heavy_rain),
    LIGHT_SNOW(R.drawable.weather_light_snow_day, R.drawable.weather_light_snow_night, R.string.weather_light_snow),
    SNOW(R.drawable.weather_snow, R.drawable.weather_snow, R.string.weather_snow),
    HEAVY_SNOW(R.drawable.weather_heavy_snow, R.drawable.weather_heavy_snow, R.string.weather_heavy_snow),
    THUNDERSTORM(R.drawable.weather_thunderstorm, R.drawable.weather_thunderstorm, R.string.weather_thunderstorm),
    VERY_HOT(R.drawable.weather_very_hot, R.drawable.weather_very_hot, R.string.weather_very_hot),
    VERY_COLD(R.drawable.weather_very_cold, R.drawable.weather_very_cold, R.string.weather_very_cold),
    NO_CONDITION_FOUND(R.drawable.weather_not_available, R.drawable.weather_not_available, R.string.weather_no_condition),
    /**
     * Each combined condition uses one drawable for day and night; toFroggy sorts these conditions
     * only by whether SNOW or RAIN appears in their names.
     */
    CLEAR_THEN_CLOUDY(R.drawable.clear_then_cloudy, R.drawable.clear_then_cloudy, R.string.weather_clear_then_cloudy),
    CLEAR_THEN_RAIN(R.drawable.clear_then_rain, R.drawable.clear_then_rain, R.string.weather_clear_then_rain),
    CLEAR_THEN_SNOW(R.drawable.clear_then_snow, R.drawable.clear_then_snow, R.string.weather_clear_then_snow),
    CLEAR_WITH_CLOUDY(R.drawable.clear_with_cloudy, R.drawable.clear_with_cloudy, R.string.weather_clear_with_cloudy),
    CLEAR_WITH_RAIN(R.drawable.clear_with_rain, R.drawable.clear_with_rain, R.string.weather_clear_with_rain),
    CLEAR_WITH_SNOW(R.drawable.clear_with_snow, R.drawable.clear_with_snow, R.string.weather_clear_with_snow),
    CLOUDY_THEN_CLEAR(R.drawable.cloudy_then_clear, R.drawable.cloudy_then_clear, R.string.weather_cloudy_then_clear),
    CLOUDY_THEN_RAIN(R.drawable.cloudy_then_rain, R.drawable.cloudy_then_rain, R.string.weather_cloudy_then_rain),
    CLOUDY_THEN_SNOW(R.drawable.cloudy_then_snow, R.drawable.cloudy_then_snow, R.string.weather_cloudy_then_snow),
    CLOUDY_WITH_CLEAR(R.drawable.cloudy_with_clear, R.drawable.cloudy_with_clear, R.string.weather_cloudy_with_clear),
    CLOUDY_WITH_RAIN(R.drawable.cloudy_with_rain, R.drawable.cloudy_with_rain, R.string.weather_cloudy_with_rain),
    CLOUDY_WITH_SNOW(R.drawable.cloudy_with_snow, R.drawable.cloudy_with_snow, R.string.weather_cloudy_with_snow),
    RAIN_THEN_CLEAR(R.drawable.rain_then_clear, R.drawable.rain_then_clear, R.string.weather_rain_then_clear),
    RAIN_THEN_CLOUDY(R.drawable.rain_then_cloudy, R.drawable.rain_then_cloudy, R.string.weather_rain_then_cloudy),
    RAIN_THEN_SNOW(R.drawable.rain_then_snow, R.drawable.rain_then_snow, R.string.weather_rain_then_snow),
    RAIN_WITH_CLEAR(R.drawable.rain_with_clear, R.drawable.rain_with_clear, R.string.weather_rain_with_clear),
    RAIN_WITH_CLOUDY(R.drawable.rain_with_cloudy, R.drawable.rain_with_cloudy, R.string.weather_rain_with_cloudy),
    RAIN_WITH_SNOW(R.drawable.rain_with_snow, R.drawable.rain_with_snow, R.string.weather_rain_with_snow),
    SNOW_THEN_CLEAR(R.drawable.snow_then_clear, R.drawable.snow_then_clear, R.string.weather_snow_then_clear),
    SNOW_THEN_CLOUDY(R.drawable.snow_then_cloudy, R.drawable.snow_then_cloudy, R.string.weather_snow_then_cloudy),
    SNOW_THEN_RAIN(R.drawable.snow_then_rain, R.drawable.snow_then_rain, R.string.weather_snow_then_rain),
    SNOW_WITH_CLEAR(R.drawable.snow_with_clear, R.drawable.snow_with_clear, R.string.weather_snow_with_clear),
    SNOW_WITH_CLOUDY(R.drawable.snow_with_cloudy, R.drawable.snow_with_cloudy, R.string.weather_snow_with_cloudy),
    SNOW_WITH_RAIN(R.drawable.snow_with_rain, R.drawable.snow_with_rain, R.string.weather_snow_with_rain);
}

/**
 * Daytime is sunrise..sunset of [daily]; without a day, or on a day without sunrise or sunset
 * (polar day/night), it counts as day.
 */
private fun isDay(daily: WeatherDaily?, time: Long): Boolean =
    daily == null || daily.sunrise == 0L || daily.sunset == 0L || time in daily.sunrise..daily.sunset

/** The condition's icon, its night variant when [time] is outside the day's sunrise..sunset. */
@DrawableRes
fun WeatherCondition.toIcon(daily: WeatherDaily? = null, time: Long): Int =
    if (isDay(daily, time)) dayIcon else nightIcon

/**
 * Resolved through the context on every call, so the text follows that context's locale.
 */
fun WeatherCondition.toLabel(context: Context): String = context.getString(label)

/** The frog illustration for [condition] at [time]. */
@DrawableRes
fun toFroggy(condition: WeatherCondition, daily: WeatherDaily?, time: Long): Int {
    // isDay's sunrise..sunset range is inclusive: with sunrise at 06:00 and sunset at 18:00 in
    // epoch ms, 18:00 is day and 18:01 is night. A null daily, or a sunrise or sunset of 0, makes
    // every time day. Only the MOSTLY_CLEAR and clear branches read the result.
    val day = isDay(daily, time)
    // The substring tests below read this name. "SNOW" matches SNOW, LIGHT_SNOW, HEAVY_SNOW and
    // every combined condition naming snow. Because the snow test runs first, RAIN_WITH_SNOW and
    // SNOW_THEN_RAIN both get the snow frog.
    val name = condition.name
    return when {
        condition == WeatherCondition.THUNDERSTORM -> R.drawable.froggy_thunder
        condition == WeatherCondition.FOG_HAZE -> R.drawable.froggy_haze
        condition == WeatherCondition.OVERCAST -> R.drawable.froggy_overcast
        // The LIGHT_RAIN check must stay above the "RAIN" substring test, or it would get
        // froggy_rain like RAIN and HEAVY_RAIN.
        condition == WeatherCondition.LIGHT_RAIN -> R.drawable.froggy_light_rain
        "SNOW" in name || condition == WeatherCondition.VERY_COLD -> R.drawable.froggy_snow
        "RAIN" in name -> R.drawable.froggy_rain
        // Reached only by names containing neither SNOW nor RAIN, so the clear-sky frogs never go
        // to a condition with precipitation.
        condition == WeatherCondition.MOSTLY_CLEAR ->
            if (day) R.drawable.froggy_mostly_clear_day else R.drawable.froggy_mostly_clear_night
        // VERY_HOT shares the clear frogs, while VERY_COLD already took the snow frog above.
        // Everything else, such as PARTLY_CLOUDY, NO_CONDITION_FOUND, CLEAR_THEN_CLOUDY or
        // CLOUDY_WITH_CLEAR, falls to the partly cloudy frog.
        condition == WeatherCondition.CLEAR_SKY || condition == WeatherCondition.VERY_HOT ->
            if (day) R.drawable.froggy_clear_day else R.drawable.froggy_clear_night
        else -> R.drawable.froggy_partly_cloudy
    }
}
