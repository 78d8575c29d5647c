/*
 * Lists the forecast and place-search services and picks the forecast sources that suit a country.
 * getWeatherSourcesForCountry upper-cases the code, so "us" and "US" both give NWS. A null or
 * unlisted code gives an empty list, and getWeatherSourcesGlobal supplies the worldwide choices.
 */
package com.pelvetro.weathermaster.core.model.sources

/** Stored by name in `weather_locations.source`: never rename the constants. */
enum class WeatherSource(val displayName: String, val displayLink: String) {
    OPEN_METEO("Open-Meteo", "https://open-meteo.com"),
    NWS("National Weather Service", "https://www.weather.gov"),
    /**
     * MET_NORWAY is in both the Nordic list and the global list, so joining the two lists gives it
     * twice for NO, SE, DK, FI and IS.
     */
    MET_NORWAY("MET Norway", "https://api.met.no");

    /** MET Norway reports only total precipitation, without a snowfall amount. */
    fun providesSnowFall(): Boolean = this != MET_NORWAY
}

enum class SearchSource(val displayName: String, val displayLink: String) {
    OPEN_METEO("Open-Meteo", "https://open-meteo.com"),
    GEO_NAMES("GeoNames", "https://www.geonames.org")
}

/** Sources that serve the country best: NWS covers only the US, MET Norway is made for the Nordics. */
fun getWeatherSourcesForCountry(countryCode: String?): List<WeatherSource> =
    when (countryCode?.uppercase()) {
        "US" -> listOf(WeatherSource.NWS)
        "NO", "SE", "DK", "FI", "IS" -> listOf(WeatherSource.MET_NORWAY)
        else -> emptyList()
    }

/** Sources that serve every place on earth. */
fun getWeatherSourcesGlobal(): List<WeatherSource> = listOf(WeatherSource.OPEN_METEO, WeatherSource.MET_NORWAY)
