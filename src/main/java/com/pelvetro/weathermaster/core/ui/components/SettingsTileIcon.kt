/*
 * Draws a settings icon through Symbol, tinted onErrorContainer when dangerColor is set and
 * onSurfaceVariant otherwise.
 */
package com.pelvetro.weathermaster.core.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun SettingsTileIcon(icon: Int, dangerColor: Boolean = false) {
    val iconColor =
        if (dangerColor) MaterialTheme.colorScheme.onErrorContainer else MaterialTheme.colorScheme.onSurfaceVariant
    Symbol(icon, tint = iconColor)
}
