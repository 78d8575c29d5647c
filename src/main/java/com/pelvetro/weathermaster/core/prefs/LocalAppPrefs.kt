/*
 * Shares one AppPrefsState with composables below a provider, with no default value.
 */
package com.pelvetro.weathermaster.core.prefs

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static local: providing a new value recomposes the whole subtree under the provider.
 */
val LocalAppPrefs = staticCompositionLocalOf<AppPrefsState> {
    // Reading with no provider above throws IllegalStateException.
    error("AppPrefsState not provided")
}
