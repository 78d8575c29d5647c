/*
 * Keeps the search toolbar's icon and placeholder composables as properties of one object. Each
 * one is created once, so SearchFloatingToolbar passes the same lambda instance on every
 * recomposition.
 */
package com.pelvetro.weathermaster.feature.search.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.ui.components.Symbol

/**
 * Holds single instances of the search toolbar's composable lambdas.
 */
internal object SearchFloatingToolbarLambdas {
  /**
   * Search icon tinted with onTertiaryContainer, while the close icon uses onPrimaryContainer.
   */
  val searchIcon: @Composable () -> Unit = {
      Symbol(
          res = R.drawable.search_24px,
          tint = MaterialTheme.colorScheme.onTertiaryContainer,
      )
  }

  /**
   * Label drawn at 80% alpha of onPrimaryContainer, so it reads dimmer than the full-opacity close
   * icon.
   */
  val placeholder: @Composable () -> Unit = {
      Text(text = stringResource(R.string.search),
          color = MaterialTheme.colorScheme.onPrimaryContainer.copy(0.80f),
      )
  }

  /**
   * The clear button icon uses full-opacity onPrimaryContainer, the same colour the toolbar uses
   * for typed text.
   */
  val clearIcon: @Composable () -> Unit = {
      Symbol(
          tint = MaterialTheme.colorScheme.onPrimaryContainer,
          res = R.drawable.close_24px,
      )
  }
}
