package com.pelvetro.weathermaster.core.ui.components.tiles

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsDialogTextFieldTileKt {
  /**
   * The RowScope receiver matches button content; these labels are fixed literal text.
   */
  internal val `lambda$_1116262077`: @Composable (RowScope.() -> Unit) = @Composable {
    Text(
      text = "Cancel",
      style = MaterialTheme.typography.labelLarge
    )
  }

  internal val `lambda$_1454765247`: @Composable (RowScope.() -> Unit) = @Composable {
    Text(
      text = "Save",
      style = MaterialTheme.typography.labelLarge
    )
  }
}
