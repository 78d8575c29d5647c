/*
 * Wraps a Material 3 Scaffold with a large flexible top app bar that collapses as the content
 * scrolls, and can start out collapsed. One remembered top app bar state is created first. The
 * launched effect adjusts it, and it is then handed to the exit-until-collapsed scroll behavior.
 * The scaffold's nested-scroll modifier feeds the content's scroll events into that behavior, so
 * the bar and the content move together. Snackbars are shown through a host state read from a
 * composition local.
 */
package com.pelvetro.weathermaster.core.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LargeFlexibleTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import com.pelvetro.weathermaster.core.ui.snackbar.LocalSnackbarHostState

@Composable
fun LargeTopBarScaffold(
     title  : String,
     navigationIcon: @Composable () -> Unit,
     actions : @Composable RowScope.() -> Unit = {} ,
     fab : @Composable () -> Unit = {} ,
     bottomBar : @Composable () -> Unit = {},
    defaultCollapsed: Boolean  = false,
     content   : @Composable (PaddingValues) -> Unit
) {

    // Remembered across recompositions, so the bar's current offset survives them; the same
    // instance is shared by the effect below and the scroll behavior.
    val topAppBarState = rememberTopAppBarState()

    // Start collapsed by moving the bar to its full offset limit
    LaunchedEffect(defaultCollapsed) {
        // The effect reruns only when the flag changes; a false value leaves the current offset as
        // it is.
        if (defaultCollapsed) {
            topAppBarState.heightOffset = topAppBarState.heightOffsetLimit
        }
    }

    // Upward scrolls shrink the bar to its collapsed height before the content moves; it expands
    // again only once the content is scrolled back to its top.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(topAppBarState)

    // The content lambda receives the scaffold's padding and must apply it, or it is drawn under
    // the bars.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection) ,
        topBar = {
            LargeFlexibleTopAppBar(
                title = { Text(title) } ,
                navigationIcon = navigationIcon ,
                actions = actions ,
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.surfaceContainer) ,
                scrollBehavior = scrollBehavior ,
            )
        } ,
        snackbarHost = { SnackbarHost(LocalSnackbarHostState.current) },
        floatingActionButton = fab ,
        bottomBar = bottomBar,
        containerColor = MaterialTheme.colorScheme.surfaceContainer,
        content = content
    )
}
