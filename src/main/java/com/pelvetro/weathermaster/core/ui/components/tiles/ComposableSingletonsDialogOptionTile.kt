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
internal object ComposableSingletonsDialogOptionTileKt {
  /**
   * Full-width divider run inside AnimatedVisibility; the lambda below draws the same divider.
   */
  internal val `lambda$1860085402`: @Composable (AnimatedVisibilityScope.() -> Unit) = @Composable {
    HorizontalDivider(modifier = Modifier.fillMaxWidth())
  }

  /**
   * Labels come from stringResource, so they follow the device locale.
   */
  internal val `lambda$_1810772704`: @Composable (RowScope.() -> Unit) = @Composable {
    Text(
      text = stringResource(R.string.action_save),
      style = MaterialTheme.typography.labelLarge
    )
  }

  internal val `lambda$_1895584265`: @Composable (RowScope.() -> Unit) = @Composable {
    Text(
      text = stringResource(R.string.action_cancel),
      style = MaterialTheme.typography.labelLarge
    )
  }

  internal val `lambda$422959235`: @Composable (AnimatedVisibilityScope.() -> Unit) = @Composable {
    HorizontalDivider(modifier = Modifier.fillMaxWidth())
  }
}
