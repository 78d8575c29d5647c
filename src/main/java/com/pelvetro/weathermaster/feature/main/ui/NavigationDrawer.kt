/*
 * Chooses the drawer form from one flag. When isTabletLike is true it shows a permanent,
 * always-visible drawer; otherwise it shows a dismissible drawer driven by the caller's
 * drawerState.
 */
package com.pelvetro.weathermaster.feature.main.ui

import androidx.compose.material3.DismissibleNavigationDrawer
import androidx.compose.material3.DrawerState
import androidx.compose.material3.PermanentNavigationDrawer
import androidx.compose.runtime.Composable

@Composable
fun NavigationDrawer(
    drawerContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
    drawerState: DrawerState,
    isTabletLike: Boolean
) {
    if (isTabletLike) {
        PermanentNavigationDrawer(drawerContent = drawerContent, content = content)
    } else {
        // Swipe gestures are off, so this drawer opens and closes only through drawerState.
        DismissibleNavigationDrawer(
            drawerContent = drawerContent,
            drawerState = drawerState,
            gesturesEnabled = false,
            content = content
        )
    }
}
