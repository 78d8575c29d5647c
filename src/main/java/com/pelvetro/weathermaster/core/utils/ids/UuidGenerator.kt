/*
 * Produces random UUID strings in the standard 36-character hyphenated form, for use as
 * identifiers.
 */
package com.pelvetro.weathermaster.core.utils.ids

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

object UuidGenerator {
    @OptIn(ExperimentalUuidApi::class)
    fun generateId(): String {
        return Uuid.random().toString()
    }
}
