package com.pelvetro.weathermaster.core.ui.components.tiles

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.ui.components.Symbol

/**
 * Object holding composable lambda instances for SwitchTile components
 */
internal object ComposableSingletonsSwitchTileKt {
  /**
   * SwitchDefaults.IconSize keeps the icon sized to the switch thumb; close is tinted
   * surfaceContainerHighest.
   */
  internal val `lambda$164836069`: @Composable (() -> Unit) = @Composable {
    Symbol(
      res = R.drawable.close_24px, tint =
      MaterialTheme.colorScheme.surfaceContainerHighest,
      iconSize = SwitchDefaults.IconSize
    )
  }

  /**
   * Check icon tinted primary; it draws the same as the next lambda but is a separate instance.
   */
  internal val `lambda$1286002987`: @Composable (() -> Unit) = @Composable {
    Symbol(
      res = R.drawable.check_24px, tint =
      MaterialTheme.colorScheme.primary,
      iconSize = SwitchDefaults.IconSize
    )
  }

  internal val `lambda$_2089681458`: @Composable (() -> Unit) = @Composable {
    Symbol(
      res = R.drawable.check_24px, tint =
      MaterialTheme.colorScheme.primary,
      iconSize = SwitchDefaults.IconSize
    )
  }
}
