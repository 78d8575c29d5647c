/*
 * Reduces a day's hourly weather conditions to one daily condition. Each condition maps to one of
 * four sky kinds, or to none. dominant picks the most common kind, with ties going to the later
 * enum entry. computeDailyWeatherCondition compares the day's two halves and the runner-up kind to
 * build a combined condition name, or otherwise falls back to a single condition.
 */
package com.pelvetro.weathermaster.core.utils.weather.computing

import com.pelvetro.weathermaster.core.model.weather.WeatherCondition

/** Sky groups, in increasing weight: on a tie the heavier group wins. */
private enum class Sky { CLEAR, CLOUDY, RAIN, SNOW }

private fun WeatherCondition.sky(): Sky? = when (this) {
    WeatherCondition.CLEAR_SKY, WeatherCondition.MOSTLY_CLEAR -> Sky.CLEAR
    WeatherCondition.PARTLY_CLOUDY, WeatherCondition.OVERCAST, WeatherCondition.FOG_HAZE -> Sky.CLOUDY
    WeatherCondition.LIGHT_RAIN, WeatherCondition.RAIN, WeatherCondition.HEAVY_RAIN,
    WeatherCondition.THUNDERSTORM -> Sky.RAIN
    WeatherCondition.LIGHT_SNOW, WeatherCondition.SNOW, WeatherCondition.HEAVY_SNOW -> Sky.SNOW
    // These carry no sky and are left out of every count.
    WeatherCondition.VERY_HOT, WeatherCondition.VERY_COLD, WeatherCondition.NO_CONDITION_FOUND -> null
    // Combined conditions ("RAIN_THEN_CLEAR") count as their first part.
    else -> Sky.valueOf(name.substringBefore('_'))
}

/**
 * Counts each sky; the highest count wins and a tie goes to the higher ordinal, e.g. two CLOUDY
 * and two RAIN give RAIN. An empty list gives null.
 */
private fun dominant(skies: List<Sky>): Sky? =
    skies.groupingBy { it }.eachCount().maxWithOrNull(compareBy({ it.value }, { it.key.ordinal }))?.key

/**
 * The day's condition from its hourly ones. The day is split in halves: when their prevailing
 * skies differ the result is "X_THEN_Y"; when one sky prevails and another fills at least a
 * quarter of the hours, "X_WITH_Y"; otherwise the day's own [dailyCondition] if it belongs to that
 * sky, else the most frequent hourly condition of it. Thunderstorm, fog, very hot and very cold
 * days, and days without hourly data, keep [dailyCondition].
 */
fun computeDailyWeatherCondition(
    hourlyConditions: List<WeatherCondition>,
    dailyCondition: WeatherCondition
): WeatherCondition {
    // Days with these daily conditions keep them whatever the hours say.
    if (dailyCondition in setOf(
            WeatherCondition.THUNDERSTORM, WeatherCondition.FOG_HAZE,
            WeatherCondition.VERY_HOT, WeatherCondition.VERY_COLD
        )
    ) return dailyCondition
    // Hours with no sky are dropped, so the counts and the halves below use only the remaining
    // hours.
    val skies = hourlyConditions.mapNotNull { it.sky() }
    if (skies.isEmpty()) return dailyCondition

    // For an odd count the first half gets the extra hour, e.g. 25 skies split 13 and 12; with one
    // sky the second half is empty and takes the first half's value.
    val half = (skies.size + 1) / 2
    // half is at least 1 whenever skies is non-empty, so the first half always has a dominant sky.
    val first = dominant(skies.take(half))!!
    val second = dominant(skies.drop(half)) ?: first
    // e.g. CLEAR then RAIN gives CLEAR_THEN_RAIN; WeatherCondition has a THEN constant for every
    // ordered pair of different skies, so valueOf finds it.
    if (first != second) return WeatherCondition.valueOf("${first}_THEN_$second")

    // The most common sky apart from the prevailing one, or null when every hour shares one sky.
    val other = skies.filter { it != first }.let { dominant(it) }
    // The runner-up must fill at least a quarter of the hours: with CLEAR prevailing, 6 CLOUDY
    // hours of 24 give 24 ≥ 24 and CLEAR_WITH_CLOUDY, but 5 hours do not.
    if (other != null && skies.count { it == other } * 4 >= skies.size) {
        return WeatherCondition.valueOf("${first}_WITH_$other")
    }
    // The daily value is kept when it agrees with the prevailing sky, which keeps its own grade,
    // such as HEAVY_RAIN.
    if (dailyCondition.sky() == first) return dailyCondition
    // Otherwise the most frequent hourly condition of that sky is used; maxBy cannot fail, because
    // that sky came from these very hours.
    return hourlyConditions.filter { it.sky() == first }
        .groupingBy { it }.eachCount().maxBy { it.value }.key
}
