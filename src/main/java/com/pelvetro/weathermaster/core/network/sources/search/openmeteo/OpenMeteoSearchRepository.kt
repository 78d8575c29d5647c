/*
 * Implements place search over Open-Meteo geocoding. It maps the answer to domain locations and
 * returns any error as a failed Result.
 */
package com.pelvetro.weathermaster.core.network.sources.search.openmeteo

import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.data.local.mapper.locations.toDomain
import com.pelvetro.weathermaster.data.repository.SearchRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Searches Open-Meteo's geocoding; its results carry their time zone.
 */
class OpenMeteoSearchRepository @Inject constructor(
    private val api: OpenMeteoSearchApi
) : SearchRepository {
    override suspend fun searchLocations(query: String): Result<List<Location>> =
        withContext(Dispatchers.IO) {
            runCatching {
                // Surrounding whitespace is trimmed, so a query of only spaces is sent as an empty
                // name.
                val response = api.search(name = query.trim())
                // A missing body means a non-2xx status. The HttpException keeps that status for
                // the caller through Result.failure.
                val body = response.body() ?: throw HttpException(response)
                body.toDomain()
            }
        }
}
