/*
 * Supplies the leading icons for the five units tiles in UnitsScreen, one top-level property per
 * quantity, each drawing its drawable through SettingsTileIcon.
 */
package com.pelvetro.weathermaster.feature.settings.units

import androidx.compose.runtime.Composable
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.ui.components.SettingsTileIcon

/**
 * Each property has a getter, so its lambda expression is evaluated on every read instead of being
 * stored once; the five differ only in the drawable given to SettingsTileIcon.
 */
val thermostatIconLambda: @Composable () -> Unit
    get() = @Composable {
        SettingsTileIcon(
            R.drawable.device_thermostat_24px
        )
    }
/**
 * Leading icon of the wind speed tile.
 */
val airIconLambda: @Composable () -> Unit
    get() = @Composable {
        SettingsTileIcon(
            R.drawable.air_24px
        )
    }
/**
 * Leading icon of the pressure tile.
 */
val compressIconLambda: @Composable () -> Unit
    get() = @Composable {
        SettingsTileIcon(
            R.drawable.compress_24px
        )
    }
/**
 * Leading icon of the distance tile.
 */
val visibilityIconLambda: @Composable () -> Unit
    get() = @Composable {
        SettingsTileIcon(
            R.drawable.visibility_24px
        )
    }
/**
 * Leading icon of the precipitation tile.
 */
val waterDropIconLambda: @Composable () -> Unit
    get() = @Composable {
        SettingsTileIcon(
            R.drawable.water_drop_24px
        )
    }
