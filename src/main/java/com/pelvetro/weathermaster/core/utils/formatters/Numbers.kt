/*
 * Formats a number with grouping separators and fixed decimals; for example, 1234.5 with one place
 * in Locale.US gives "1,234.5".
 */
package com.pelvetro.weathermaster.core.utils.formatters

import java.util.Locale

fun formatNumbers(locale: Locale = Locale.US, number: Double, decimalPlaces: Int = 0): String {
    return String.format(locale, "%,.${decimalPlaces}f", number)
}
