/*
 * Wraps ModalBottomSheet around a padded column of caller content and a right-aligned Cancel/Save
 * row. Both buttons share one close routine that animates the sheet away before notifying the
 * caller. A swipe or a tap on the scrim goes to onDismiss directly.
 */
package com.pelvetro.weathermaster.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelvetro.weathermaster.R
import kotlinx.coroutines.launch

/**
 * Modal sheet with [content] above Cancel and Save buttons. Save runs [onAction]; either button
 * hides the sheet and then calls [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun ActionBottomSheet(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onAction: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    val scope = rememberCoroutineScope()
    // invokeOnCompletion fires whether hide() finishes or is cancelled, so onDismiss always
    // follows a button press, and the caller can drop the sheet from composition after the
    // animation.
    val close: () -> Unit = { scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() } }
    // This path calls onDismiss without the separate hide step.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        // Caller content gets only 16 dp of side padding; the button row adds its own 16 dp on all
        // sides.
        Column(Modifier.padding(horizontal = 16.dp), content = content)
        Row(
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)
        ) {
            TextButton(onClick = close, shapes = ButtonDefaults.shapes()) { Text(stringResource(R.string.action_cancel)) }
            // onAction runs before close, so the caller's save happens before the sheet starts
            // hiding and before onDismiss.
            Button(
                onClick = {
                    onAction()
                    close()
                },
                shapes = ButtonDefaults.shapes()
            ) { Text(stringResource(R.string.action_save)) }
        }
    }
}
