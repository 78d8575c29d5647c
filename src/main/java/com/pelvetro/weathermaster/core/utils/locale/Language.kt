/*
 * Holds one selectable app language: English and native display names, a locale tag, and an
 * upper-case code.
 */
package com.pelvetro.weathermaster.core.utils.locale

data class Language(
    val name: String,
    val value: String,
    val nativeName: String,
    val code: String
)
