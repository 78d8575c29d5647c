/*
 * Keeps ready-made composable lambdas for an option dialog: full-width dividers typed as
 * AnimatedVisibility content, and Save and Cancel labels typed as button-row content.
 */
package com.pelvetro.weathermaster.core.ui.components.tiles

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelvetro.weathermaster.R

/**
 * Each lambda is built once when this object loads, so every use shares one instance across
 * recompositions.
 */
internal object DialogOptionTileLambdas {
  /**
   * Full-width divider run inside AnimatedVisibility; [bottomDivider] draws the same divider.
   */
  internal val topDivider: @Composable (AnimatedVisibilityScope.() -> Unit) = @Composable {
    // The divider takes its colour and thickness from the theme where the lambda is invoked, not
    // where it was created.
    HorizontalDivider(modifier = Modifier.fillMaxWidth())
  }

  /**
   * Labels come from stringResource, so they follow the device locale.
   */
  internal val saveLabel: @Composable (RowScope.() -> Unit) = @Composable {
    Text(
      text = stringResource(R.string.action_save),
      style = MaterialTheme.typography.labelLarge
    )
  }

  /**
   * Like saveLabel, it takes labelLarge from the theme in effect when it is composed.
   */
  internal val cancelLabel: @Composable (RowScope.() -> Unit) = @Composable {
    Text(
      text = stringResource(R.string.action_cancel),
      style = MaterialTheme.typography.labelLarge
    )
  }

  internal val bottomDivider: @Composable (AnimatedVisibilityScope.() -> Unit) = @Composable {
    // Draws exactly what topDivider draws, as a separate instance.
    HorizontalDivider(modifier = Modifier.fillMaxWidth())
  }
}
