/*
 * Implements place search over GeoNames. It maps the answer to domain locations inside a Result,
 * so errors reach callers as failures, not thrown exceptions.
 */
package com.pelvetro.weathermaster.core.network.sources.search.geonames

import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.data.local.mapper.locations.toDomain
import com.pelvetro.weathermaster.data.repository.SearchRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Searches GeoNames. Its results come without a time zone: [GeoNamesTimezoneRepository] fills it
 * in before a result is saved.
 */
class GeoNamesSearchRepository(
    private val api: GeoNamesSearchApi
) : SearchRepository {
    override suspend fun searchLocations(query: String): Result<List<Location>> =
        withContext(Dispatchers.IO) {
            runCatching {
                // The query is trimmed before sending, so "  Oslo " searches for "Oslo".
                val response = api.search(query = query.trim())
                // Retrofit gives no body for a non-2xx status. That case becomes an HttpException,
                // which runCatching turns into Result.failure with the status kept.
                val body = response.body() ?: throw HttpException(response)
                body.toDomain()
            }
        }
}
