/*
 * Contract for place search: a single suspending query whose Result separates an empty match from
 * a failed request.
 */
package com.pelvetro.weathermaster.data.repository

import com.pelvetro.weathermaster.core.model.domain.location.Location

/**
 * A place search provider. Found places are new, unsaved locations; nothing found is a success
 * with an empty list, a network or server failure a failure.
 */
interface SearchRepository {
    suspend fun searchLocations(query: String): Result<List<Location>>
}
