/*
 * Prebuilt Save and Cancel button labels with fixed literal text in the theme's labelLarge style.
 */
package com.pelvetro.weathermaster.core.ui.components.tiles

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object DialogSliderTileLambdas {
  /**
   * The RowScope receiver matches button content, so these texts can be passed directly as button
   * labels.
   */
  internal val cancelLabel: @Composable (RowScope.() -> Unit) = @Composable {
    Text(
      text = "Cancel",
      style = MaterialTheme.typography.labelLarge
    )
  }

  /**
   * Same style as cancelLabel; the text does not come from string resources.
   */
  internal val saveLabel: @Composable (RowScope.() -> Unit) = @Composable {
    Text(
      text = "Save",
      style = MaterialTheme.typography.labelLarge
    )
  }
}
