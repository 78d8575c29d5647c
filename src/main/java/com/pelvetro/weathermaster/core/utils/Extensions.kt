/*
 * Converts seconds to milliseconds by multiplying by 1000, with no check for Long overflow.
 */
package com.pelvetro.weathermaster.core.utils

object Extensions {
    fun secondsToMilliseconds(seconds: Long): Long = seconds * 1000L
}
