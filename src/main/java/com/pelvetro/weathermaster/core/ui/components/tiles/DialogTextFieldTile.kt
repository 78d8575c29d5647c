/*
 * Shows a clickable settings-style tile that opens a dialog for editing a single text value. The
 * tile's supporting line shows the description if one is given, otherwise the current text,
 * otherwise a placeholder. The text being edited is kept in local state. Pressing Ok reports it
 * through onTextSubmitted and records it as the last submitted value. Cancel or dismissing the
 * dialog restores the text to that recorded value.
 */
package com.pelvetro.weathermaster.core.ui.components.tiles

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.unit.dp

/**
 * initialText seeds the remembered states only on first composition, because remember has no keys.
 * A later change to initialText from the caller does not reset the shown or edited text.
 */
@Composable
fun DialogTextFieldTile(
    headline: String,
    description: String? = null,
    initialText: String = "",
    onTextSubmitted: (String) -> Unit,
    leading: (@Composable () -> Unit)? = null,
    placeholder: String,
    placeholderTextField: String,
    shapes: RoundedCornerShape,
    itemBgColor: Color
) {
    // Uses remember rather than rememberSaveable, so an open dialog and any unsubmitted edit are
    // lost if the composition is recreated.
    var showDialog by remember { mutableStateOf(false) }
    // This is the live edit buffer. The tile's supporting line also reads it, so typing in the
    // dialog updates the tile behind the dialog at once, before Ok is pressed.
    var text by remember { mutableStateOf(initialText) }
    // The last text passed to onTextSubmitted; Cancel and dismiss put the edit back to it.
    var submittedText by remember { mutableStateOf(initialText) }

    Surface(modifier = Modifier.fillMaxWidth(), shape = shapes) {

        ListItem(
            headlineContent = { Text(text = headline) },
            supportingContent = {
                if (description != null) {
                    // A non-null description takes precedence, so in that case the entered text
                    // never appears on the tile.
                    Text(text = description)
                } else if (text.isNotEmpty()) {
                    Text(
                        text = text, color = MaterialTheme.colorScheme.tertiary
                    )
                } else {
                    // This placeholder is shown when there is no description and the text is
                    // empty, for example when initialText is "" and nothing has been submitted
                    // yet.
                    Text(text = placeholder, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            },
            leadingContent = leading,
            colors = ListItemDefaults.colors(containerColor = itemBgColor),
            modifier = Modifier.clickable { showDialog = true }
        )
    }

    // The dialog exists only while showDialog is true. Every button path and the dismiss path set
    // showDialog to false.
    if (showDialog) {
        // Ok passes the text through unchanged, even when it is empty, and only then records it as
        // submittedText.
        AlertDialog(
            onDismissRequest = {
                text = submittedText
                showDialog = false
            },
            title = { Text(text = headline) },
            text = {
                OutlinedTextField(
                    value = text,
                    onValueChange = { text = it },
                    placeholder = {
                        Text(text = placeholderTextField)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                )
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        onTextSubmitted(text)
                        submittedText = text
                        showDialog = false
                    },
                    shapes = ButtonDefaults.shapes(),
                    content = {
                        Text("Ok")
                    }
                )
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        text = submittedText
                        showDialog = false
                    },
                    shapes = ButtonDefaults.shapes(),
                    content = {
                        Text("Cancel")
                    }
                )
            }
        )
    }
}
