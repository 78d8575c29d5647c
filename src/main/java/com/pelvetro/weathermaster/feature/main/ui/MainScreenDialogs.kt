package com.pelvetro.weathermaster.feature.main.ui

import androidx.compose.runtime.Composable
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.ui.components.Symbol

// Icon shown next to actions that open an external page
internal val openInNewIcon: @Composable () -> Unit = { Symbol(R.drawable.open_in_new_24px) }
