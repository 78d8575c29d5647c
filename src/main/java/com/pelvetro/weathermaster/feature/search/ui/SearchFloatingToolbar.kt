/*
 * Builds the search bar as a horizontal floating toolbar that holds a transparent text field bound
 * to uiState.query, plus a search floating action button. Typing goes straight to
 * viewModel.updateQuery. The button and the keyboard's search key both run one shared lambda,
 * which drops focus before calling viewModel.search. The caller's scrollBehavior is passed to the
 * toolbar unchanged.
 */
package com.pelvetro.weathermaster.feature.search.ui

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.FloatingToolbarDefaults
import androidx.compose.material3.FloatingToolbarScrollBehavior
import androidx.compose.material3.HorizontalFloatingToolbar
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.feature.search.SearchScreenViewModel
import com.pelvetro.weathermaster.feature.search.SearchUiState

/**
 * The search text field in a floating toolbar, with the search button beside it; the keyboard's
 * search action searches too.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun SearchFloatingToolbar(
    scrollBehavior: FloatingToolbarScrollBehavior,
    uiState: SearchUiState,
    viewModel: SearchScreenViewModel
) {
    val focusManager = LocalFocusManager.current
    // Clearing focus first dismisses the keyboard, so it does not cover the results after a
    // search.
    val search = {
        focusManager.clearFocus()
        viewModel.search()
    }
    // Read here because stringResource needs composition, and the semantics block is not
    // composable.
    val searchLabel = stringResource(R.string.search)
    // One colour for the typed text and the cursor, the same onPrimaryContainer the clear icon
    // uses.
    val textColor = MaterialTheme.colorScheme.onPrimaryContainer

    HorizontalFloatingToolbar(
        expanded = true,
        floatingActionButton = {
            FloatingToolbarDefaults.VibrantFloatingActionButton(
                onClick = search,
                modifier = Modifier.semantics { contentDescription = searchLabel }
            ) {
                // The button's accessible name comes from the semantics label above, not from this
                // icon.
                SearchFloatingToolbarLambdas.searchIcon()
            }
        },
        colors = FloatingToolbarDefaults.vibrantFloatingToolbarColors(),
        scrollBehavior = scrollBehavior
    ) {
        // The container and indicator colours are transparent, so the field shows the toolbar's
        // background with no underline. The clear button appears only while the query is
        // non-empty.
        TextField(
            value = uiState.query,
            onValueChange = viewModel::updateQuery,
            modifier = Modifier.width(220.dp),
            placeholder = SearchFloatingToolbarLambdas.placeholder,
            trailingIcon = if (uiState.query.isNotEmpty()) {
                {
                    // Clearing only empties the query. Results from the last search stay until
                    // another search or a call to removeResults.
                    IconButton(onClick = { viewModel.updateQuery("") }) {
                        SearchFloatingToolbarLambdas.clearIcon()
                    }
                }
            } else null,
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { search() }),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                focusedTextColor = textColor,
                unfocusedTextColor = textColor,
                cursorColor = textColor
            )
        )
    }
}
