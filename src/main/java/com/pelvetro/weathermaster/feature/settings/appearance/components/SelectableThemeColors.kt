/*
 * Shows a wrapping, centred grid of eighteen round colour swatches for picking a custom theme
 * colour. The check mark follows a local selected string, seeded from the stored preference. Each
 * tap changes that string before onSelect is called, so the check moves without waiting for the
 * preference to be saved and read back.
 */
package com.pelvetro.weathermaster.feature.settings.appearance.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.prefs.LocalAppPrefs
import com.pelvetro.weathermaster.core.ui.components.Symbol

/**
 * A fixed palette. Each entry is parsed for the swatch fill and is also the exact value passed to
 * onSelect.
 */
private val themeColors = listOf(
    "#f44336", "#e91e63", "#9c27b0", "#673ab7", "#3f51b5", "#2196f3",
    "#03a9f4", "#00bcd4", "#009688", "#4caf50", "#8bc34a", "#cddc39",
    "#ffeb3b", "#ffc107", "#ff9800", "#ff5722", "#795548", "#607d8b"
)

/**
 * Round swatches of the theme colours, the saved one checked first; tapping one checks it and
 * passes its "#rrggbb" string to [onSelect].
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SelectableThemeColors(onSelect: (String) -> Unit) {
    val saved = LocalAppPrefs.current.customThemeColor
    // remember has no key, so later changes to the stored colour do not move the check while this
    // composable stays composed.
    var selected by remember { mutableStateOf(saved) }
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The case-insensitive match lets a stored value in upper case still match. A stored value
        // outside the palette leaves no swatch checked.
        themeColors.forEach { color ->
            val isSelected = color.equals(selected, ignoreCase = true)
            // Clipping comes before background and selectable, so both the fill and the touch
            // ripple are circular. Each swatch is announced as a radio button named by its hex
            // string.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .background(Color(android.graphics.Color.parseColor(color)))
                    .selectable(selected = isSelected, role = Role.RadioButton) {
                        // Local state changes before the callback, so the check does not depend on
                        // what onSelect does.
                        selected = color
                        onSelect(color)
                    }
                    .semantics { contentDescription = color },
                contentAlignment = Alignment.Center
            ) {
                if (isSelected) Symbol(R.drawable.check_24px, tint = Color.White)
            }
        }
    }
}
