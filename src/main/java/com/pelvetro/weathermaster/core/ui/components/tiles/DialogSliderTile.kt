/*
 * The tile's supporting line and the dialog's working value both start from initialValue. The
 * slider edits a local copy, and only Save reports it. The tile therefore changes only after the
 * caller passes the saved value back in as a new initialValue.
 */
package com.pelvetro.weathermaster.core.ui.components.tiles

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A tile that opens a slider dialog; Save passes the value to [onValueSubmitted]. With
 * [isDescriptionAsValue] the tile shows the formatted value instead of [description].
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun DialogSliderTile(
    title: String,
    description: String? = null,
    initialValue: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    steps: Int = 0,
    onValueSubmitted: (Float) -> Unit,
    leading: (@Composable () -> Unit)? = null,
    shape: RoundedCornerShape,
    isDescriptionAsValue: Boolean = false,
    dialogTitle: String? = null,
    labelFormatter: (Float) -> String = { it.toString() },
    surfaceColor: Color
) {
    var showDialog by remember { mutableStateOf(false) }
    // Uses initialValue, not the slider value; with isDescriptionAsValue false and description
    // null, no supporting line appears.
    val supporting = if (isDescriptionAsValue) labelFormatter(initialValue) else description

    Surface(modifier = Modifier.fillMaxWidth(), shape = shape) {
        ListItem(
            headlineContent = { Text(title) },
            supportingContent = supporting?.let { { Text(it) } },
            leadingContent = leading,
            colors = ListItemDefaults.colors(containerColor = surfaceColor),
            modifier = Modifier.clickable { showDialog = true }
        )
    }

    // A tap outside the dialog and Cancel both only clear showDialog.
    if (showDialog) {
        // Remembered inside the if, so each opening restarts from initialValue and a cancelled
        // drag is lost.
        var value by remember { mutableFloatStateOf(initialValue) }
        // Save and Cancel here are fixed literals, whereas DialogOptionTile reads them from string
        // resources.
        AlertDialog(
            onDismissRequest = { showDialog = false },
            title = { Text(dialogTitle ?: title) },
            text = {
                Column {
                    // The heading follows the slider live; the default formatter uses
                    // Float.toString, giving for example "0.5".
                    Text(labelFormatter(value), style = MaterialTheme.typography.titleMedium)
                    // steps counts the stops between the two ends: with valueRange 0f..10f and
                    // steps 9, the slider snaps to 0, 1, ..., 10, and steps 0 leaves it
                    // continuous.
                    Slider(value = value, onValueChange = { value = it }, valueRange = valueRange, steps = steps)
                }
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        onValueSubmitted(value)
                        showDialog = false
                    },
                    shapes = ButtonDefaults.shapes()
                ) { Text(text = "Save", style = MaterialTheme.typography.labelLarge) }
            },
            dismissButton = {
                TextButton(onClick = { showDialog = false }, shapes = ButtonDefaults.shapes()) {
                    Text(text = "Cancel", style = MaterialTheme.typography.labelLarge)
                }
            }
        )
    }
}
