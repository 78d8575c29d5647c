/*
 * Chooses which of two injected search repositories serves a given SearchSource, returning the
 * injected instance rather than a new one. The when has no else branch, so it must cover every
 * SearchSource case, and adding a new source will not compile until it gets a branch here.
 */
package com.pelvetro.weathermaster.data.provider

import com.pelvetro.weathermaster.core.model.sources.SearchSource
import com.pelvetro.weathermaster.core.network.sources.search.geonames.GeoNamesSearchRepository
import com.pelvetro.weathermaster.core.network.sources.search.openmeteo.OpenMeteoSearchRepository
import com.pelvetro.weathermaster.data.repository.SearchRepository

import javax.inject.Inject

class SearchRepositoryProvider @Inject constructor(
    private val openMeteoSearchRepository: OpenMeteoSearchRepository,
    private val geoNamesSearchRepository: GeoNamesSearchRepository
) {
    fun getRepository(
        source: SearchSource
    ): SearchRepository = when (source) {
        SearchSource.OPEN_METEO -> openMeteoSearchRepository
        SearchSource.GEO_NAMES -> geoNamesSearchRepository
    }
}
