package com.pelvetro.weathermaster.core.network.sources.search.geonames.timezone

/**
 * timezoneJSON answer; timezoneId is absent when GeoNames reports an error status instead.
 */
data class GeoNamesTimezoneJson(
    val timezoneId: String?,
    val countryCode: String?
)
