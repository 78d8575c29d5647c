/*
 * Builds the root of the Compose UI. It creates one navigation controller and one snackbar host
 * state, and shows the events that SnackbarManager emits. It wraps the navigation host in a theme
 * built from the current preferences, which it also passes to descendants through composition
 * locals.
 */
package com.pelvetro.weathermaster

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController
import com.pelvetro.weathermaster.core.prefs.AppPrefs
import com.pelvetro.weathermaster.core.prefs.LocalAppPrefs
import com.pelvetro.weathermaster.core.ui.navigation.AppNavHost
import com.pelvetro.weathermaster.core.ui.snackbar.LocalSnackbarHostState
import com.pelvetro.weathermaster.core.ui.snackbar.SnackbarManager
import com.pelvetro.weathermaster.core.ui.theme.WeatherMasterTheme
import com.pelvetro.weathermaster.core.ui.theme.isThemeDark
import kotlinx.coroutines.flow.collectLatest

@Composable
fun WeatherMasterApp() {
    val navController = rememberNavController()
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    // Keying on Unit starts the collector once while this composable stays composed, and
    // collectLatest cancels a pending showSnackbar when a newer event arrives.
    LaunchedEffect(Unit) {
        SnackbarManager.events.collectLatest { event ->
            snackbarHostState.currentSnackbarData?.dismiss()

            val message = context.getString(event.messageResource, *event.messageArgs)
            // A dismiss button is shown only when the event has no action label.
            val result = snackbarHostState.showSnackbar(
                message = message,
                actionLabel = event.actionLabel,
                withDismissAction = event.actionLabel == null,
                duration = SnackbarDuration.Short
            )
            // The callback runs only when the user taps the action; a timeout or dismissal skips
            // it.
            if (result == SnackbarResult.ActionPerformed) event.onAction?.invoke()
        }
    }
    CompositionLocalProvider(LocalSnackbarHostState provides snackbarHostState, LocalAppPrefs provides AppPrefs.state()) {
        val appPrefs = LocalAppPrefs.current
        // parseColor throws IllegalArgumentException if customThemeColor is not a valid color
        // string.
        WeatherMasterTheme(
            darkTheme = isThemeDark(),
            Color(android.graphics.Color.parseColor(appPrefs.customThemeColor)),
            dynamicColor = appPrefs.isDynamicTheme, themeVariant = appPrefs.themeVariantType
        ) {
            AppNavHost(navController, snackbarHostState)
        }
    }
}
