/*
 * Shows a dialog for choosing the search provider, with one radio row for each SearchSource
 * constant. The pending choice lives in local Compose state seeded from prefs.searchSource, and
 * visibility follows uiState.isSourceDialogOpen. Confirming hands the choice and prefs to the view
 * model and then clears results, while dismissing only hides the dialog.
 */
package com.pelvetro.weathermaster.feature.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.model.sources.SearchSource
import com.pelvetro.weathermaster.core.prefs.AppPrefsState
import com.pelvetro.weathermaster.core.ui.components.DialogBasic
import com.pelvetro.weathermaster.core.ui.components.RadioRow
import com.pelvetro.weathermaster.feature.search.SearchScreenViewModel
import com.pelvetro.weathermaster.feature.search.SearchUiState

object SearchDialogs {
    @Composable
    fun SearchProviderPickerDialog(
        prefs: AppPrefsState,
        viewModel: SearchScreenViewModel,
        uiState: SearchUiState
    ) {
        val sourceDialogOpen = uiState.isSourceDialogOpen
        // Keyed on the open flag and the stored source, so any change to either discards an
        // unsaved pick and reseeds from prefs. Without these keys, a cancelled choice would still
        // be selected the next time the dialog opens.
        val selected = remember(
            sourceDialogOpen,
            prefs.searchSource
        ) { mutableStateOf(prefs.searchSource) }

        val all = SearchSource.entries
        // Confirm calls updateSource before removeResults. Dismissing only calls hideSourceDialog
        // and leaves the preference untouched.
        DialogBasic(
            show = uiState.isSourceDialogOpen,
            title = stringResource(R.string.search_provider),
            confirmText = stringResource(R.string.action_save),
            cancelText = stringResource(R.string.action_cancel),
            onConfirm = {
                viewModel.updateSource(
                    selected.value,
                    prefs
                )
                viewModel.removeResults()
            },
            onDismiss = viewModel::hideSourceDialog
        ) {
            // valueOf accepts only an exact constant name and throws IllegalArgumentException for
            // any other string passed to onSelect.
            all.forEach { source ->
                RadioRow(
                    title = source.displayName,
                    label = source.toString(),
                    selected = selected.value == source,
                    onSelect = {
                        selected.value = SearchSource.valueOf(it)
                    }
                )
            }
        }
    }
}
