/*
 * Keeps the search bar's two icon lambdas as single shared values, each drawing one drawable
 * tinted with the theme's onSurfaceVariant.
 */
package com.pelvetro.weathermaster.feature.main.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.ui.components.Symbol

/**
 * Each icon lambda is held as one shared instance in this object, so every use refers to the same
 * lambda.
 */
internal object MainSearchBarIcons {
    /**
     * The tint is read from MaterialTheme each time the lambda is invoked, so it follows the
     * current theme even though the lambda is created only once.
     */
    val settingsIcon: @Composable (() -> Unit) = {
        Symbol(
            res = R.drawable.settings_24px,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    val editIcon: @Composable (() -> Unit) = {
        Symbol(
            res = R.drawable.edit_24px,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
