/*
 * Shows the saved custom theme color as a small pill-shaped swatch and, on tap, opens a bottom
 * sheet for picking a new one. A pick is held in local state and written to the app prefs only
 * through the sheet's action. Dismissing the sheet drops the pick and restores the saved color.
 */
package com.pelvetro.weathermaster.feature.settings.appearance.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.pelvetro.weathermaster.core.prefs.LocalAppPrefs
import com.pelvetro.weathermaster.core.ui.components.ActionBottomSheet

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColorPickerBtn() {

    val state = LocalAppPrefs.current
    // Pending choice from the sheet; only saved when the sheet's action runs. Remembered, so a
    // recomposition while the sheet is open keeps the pick.
    var selectedColor by remember(state.customThemeColor) { mutableStateOf(state.customThemeColor) }


    // Skipping the partially expanded state makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The swatch tap sets this flag and dismissing clears it; the sheet is composed only while it
    // is true.
    val showSheet = remember { mutableStateOf(false) }


    Surface(
        shape = RoundedCornerShape(50.dp),
        border = BorderStroke(
            1.dp,
            MaterialTheme.colorScheme.outlineVariant
        )
    ) {
        // The saved value must be a string that parseColor accepts, such as "#RRGGBB"; otherwise
        // parseColor throws IllegalArgumentException during composition.
        Box(
            modifier = Modifier
                .width(24.dp)
                .height(36.dp)
                .background(
                    Color(
                        android.graphics.Color.parseColor(
                            state.customThemeColor
                        )
                    )
                )
                .clickable {
                    showSheet.value = true
                }
        ) {}
    }

    if (showSheet.value) {
        // Dismiss resets the pending pick to the saved color, so reopening after a cancel starts
        // from what is stored.
        ActionBottomSheet(
            sheetState = sheetState,
            onDismiss = {
                showSheet.value = false
                selectedColor = state.customThemeColor
            },
            onAction = {
                state.setCustomThemeColor(
                    selectedColor
                )
            }
        ) {
            // Each tap in the palette only updates the pending pick; nothing is saved until the
            // action runs.
            SelectableThemeColors({ color -> selectedColor = color })
        }
    }
}
