/*
 * Pairs a value of any type with the text label shown for it.
 */
package com.pelvetro.weathermaster.core.ui.components.tiles

/**
 * Data class equality compares both value and label.
 */
data class DialogOption<T>(
  val value: T,
  val label: String
)
