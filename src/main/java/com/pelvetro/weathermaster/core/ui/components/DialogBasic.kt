/*
 * A generic alert dialog whose visibility the caller owns through the show flag, plus a selectable
 * radio-button list row.
 */
package com.pelvetro.weathermaster.core.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role

/**
 * Alert dialog shown while [show] is true. Confirming runs [onConfirm] and then [onDismiss]; the
 * cancel button appears only with a [cancelText]. With [includeMessageToLazyColumn] the content is
 * laid out lazily, otherwise in a scrolling column.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun DialogBasic(
    show: Boolean,
    title: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    confirmText: String,
    cancelText: String? = null,
    includeMessageToLazyColumn: Boolean = false,
    content: @Composable () -> Unit
) {
    // While hidden nothing is composed, so state remembered inside, such as the scroll position,
    // starts over on every opening.
    if (!show) return
    // Confirm calls onConfirm before onDismiss, so the caller sees the choice before it clears its
    // show flag. A null cancelText leaves dismissButton null, and AlertDialog then draws no cancel
    // button.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            if (includeMessageToLazyColumn) {
                // The whole content is a single lazy item, so it composes at once; the LazyColumn
                // only supplies the scrolling.
                LazyColumn { item { content() } }
            } else {
                Column(Modifier.verticalScroll(rememberScrollState())) { content() }
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    onConfirm()
                    onDismiss()
                },
                shapes = ButtonDefaults.shapes()
            ) { Text(confirmText) }
        },
        dismissButton = cancelText?.let {
            { TextButton(onClick = onDismiss, shapes = ButtonDefaults.shapes()) { Text(it) } }
        }
    )
}

/** A radio-button row; selecting it passes [label] back through [onSelect]. */
@Composable
fun RadioRow(title: String, label: String, selected: Boolean, onSelect: (String) -> Unit) {
    // The RadioButton has no click handler; the selectable row takes clicks across its full width
    // and carries the RadioButton role for accessibility. title is shown and label is returned, so
    // the display text and the key can differ.
    ListItem(
        headlineContent = { Text(title) },
        leadingContent = { RadioButton(selected = selected, onClick = null) },
        colors = ListItemDefaults.colors(containerColor = Color.Transparent),
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = selected, role = Role.RadioButton, onClick = { onSelect(label) })
    )
}
