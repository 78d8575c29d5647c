/*
 * Holds the production base URLs and chooses, per service, either the real URL or a local override
 * read from a system property.
 */
package com.pelvetro.weathermaster.core.network

/**
 * Base URLs of the weather and place servers. When the system property [PROPERTY] is set
 * (e.g. "http://127.0.0.1:8080/"), every API goes to `<that>/<service>/` instead, such as the
 * stand-in server in stubs/.
 */
object ApiHosts {
    const val PROPERTY = "weathermaster.api.base"

    const val OPEN_METEO = "https://api.open-meteo.com/"
    const val OPEN_METEO_AQI = "https://air-quality-api.open-meteo.com/"
    const val OPEN_METEO_GEOCODING = "https://geocoding-api.open-meteo.com/"
    const val MET_NORWAY = "https://api.met.no/"
    const val NWS = "https://api.weather.gov/"
    const val GEO_NAMES = "https://secure.geonames.org/"

    fun baseUrl(realUrl: String, service: String): String =
        System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() }
            ?.let { "${it.trimEnd('/')}/$service/" }
            ?: realUrl
}
