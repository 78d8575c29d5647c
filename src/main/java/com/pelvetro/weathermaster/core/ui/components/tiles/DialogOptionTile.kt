/*
 * Generic over the option value T: equality between values picks both the label shown and the
 * checked radio row. The tile's open flag and the dialog's pending choice are local Compose state.
 * The caller receives a value only when Save is pressed; Cancel or dismissing reports nothing.
 */
package com.pelvetro.weathermaster.core.ui.components.tiles

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.ui.components.RadioRow

/**
 * A tile showing the selected option's label; tapping it opens a dialog of radio rows, and Save
 * passes the picked value to [onOptionSelected]. Dividers mark a list that scrolls further.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun <T> DialogOptionTile(
    title: String,
    description: String? = null,
    options: List<DialogOption<T>>,
    selectedOption: T,
    onOptionSelected: (T) -> Unit,
    leadingIcon: (@Composable () -> Unit)? = null,
    shape: RoundedCornerShape,
    dialogTitle: String? = null,
    surfaceColor: Color
) {
    var showDialog by remember { mutableStateOf(false) }
    // firstOrNull compares values with equals; if none matches, the label is null and no row
    // starts checked.
    val selectedLabel = options.firstOrNull { it.value == selectedOption }?.label

    Surface(modifier = Modifier.fillMaxWidth(), shape = shape) {
        // description takes priority. With description null and the selected option labelled
        // "Metric", the tile shows "Metric"; with both null, no supporting line appears.
        ListItem(
            headlineContent = { Text(title) },
            supportingContent = (description ?: selectedLabel)?.let { { Text(it) } },
            leadingContent = leadingIcon,
            colors = ListItemDefaults.colors(containerColor = surfaceColor),
            modifier = Modifier.clickable { showDialog = true }
        )
    }

    if (showDialog) {
        // Remembered inside the if, so it is recreated from selectedOption on each opening and a
        // cancelled choice does not carry over.
        var pending by remember { mutableStateOf(selectedOption) }
        // One scroll state drives both the column and the visibility of the two dividers.
        val scrollState = rememberScrollState()
        AlertDialog(
            onDismissRequest = { showDialog = false },
            title = { Text(dialogTitle ?: title) },
            text = {
                Column {
                    // The top divider shows once the content has scrolled down from the top, and
                    // the bottom one while more lies below, so a short list shows neither.
                    AnimatedVisibility(scrollState.canScrollBackward) { HorizontalDivider(modifier = Modifier.fillMaxWidth()) }
                    Column(Modifier.verticalScroll(scrollState)) {
                        // Each label is passed as both the title and the returned label, but the
                        // callback ignores it and stores option.value, so duplicate labels still
                        // map to their own values.
                        options.forEach { option ->
                            RadioRow(option.label, option.label, selected = option.value == pending) { pending = option.value }
                        }
                    }
                    AnimatedVisibility(scrollState.canScrollForward) { HorizontalDivider(modifier = Modifier.fillMaxWidth()) }
                }
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        onOptionSelected(pending)
                        showDialog = false
                    },
                    shapes = ButtonDefaults.shapes()
                ) { Text(text = stringResource(R.string.action_save), style = MaterialTheme.typography.labelLarge) }
            },
            dismissButton = {
                TextButton(onClick = { showDialog = false }, shapes = ButtonDefaults.shapes()) {
                    Text(text = stringResource(R.string.action_cancel), style = MaterialTheme.typography.labelLarge)
                }
            }
        )
    }
}
