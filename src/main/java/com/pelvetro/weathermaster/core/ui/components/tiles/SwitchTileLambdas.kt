/*
 * Prebuilt icon lambdas for a switch thumb: a close drawable and two check drawables, all at
 * SwitchDefaults.IconSize and tinted from the theme at the point of composition.
 */
package com.pelvetro.weathermaster.core.ui.components.tiles

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.ui.components.Symbol

/**
 * Object holding composable lambda instances for SwitchTile components
 */
internal object SwitchTileLambdas {
  /**
   * SwitchDefaults.IconSize keeps the icon sized to the switch thumb; close is tinted
   * surfaceContainerHighest.
   */
  internal val closeIcon: @Composable (() -> Unit) = @Composable {
    // surfaceContainerHighest is read at composition, so the tint follows whatever colour scheme
    // is in effect at the call site.
    Symbol(
      res = R.drawable.close_24px, tint =
      MaterialTheme.colorScheme.surfaceContainerHighest,
      iconSize = SwitchDefaults.IconSize
    )
  }

  /**
   * Check icon tinted primary; it draws the same as [secondCheckIcon] but is a separate instance.
   */
  internal val checkIcon: @Composable (() -> Unit) = @Composable {
    // primary is likewise taken from the current colour scheme.
    Symbol(
      res = R.drawable.check_24px, tint =
      MaterialTheme.colorScheme.primary,
      iconSize = SwitchDefaults.IconSize
    )
  }

  internal val secondCheckIcon: @Composable (() -> Unit) = @Composable {
    Symbol(
      res = R.drawable.check_24px, tint =
      MaterialTheme.colorScheme.primary,
      iconSize = SwitchDefaults.IconSize
    )
  }
}
