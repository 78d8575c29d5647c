/*
 * Builds the Material 3 expressive theme. WeatherMasterTheme chooses between the wallpaper colour
 * scheme and one generated from a seed colour, and isThemeDark turns the stored app theme
 * preference into the darkTheme flag that callers pass in.
 */
package com.pelvetro.weathermaster.core.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.MaterialExpressiveTheme
import androidx.compose.material3.MotionScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.materialkolor.rememberDynamicColorScheme
import com.pelvetro.weathermaster.core.prefs.LocalAppPrefs

/**
 * App theme: the wallpaper colours when [dynamicColor] is on and the SDK has them (31+), otherwise
 * a scheme generated from [seedColor] in the [themeVariant] style.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun WeatherMasterTheme(
    darkTheme: Boolean,
    seedColor: Color,
    dynamicColor: Boolean,
    themeVariant: ThemeVariantType,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    // The seeded scheme is computed before the choice, even when the wallpaper scheme wins, so
    // this remembered call happens on every composition whatever dynamicColor is.
    val seeded = rememberDynamicColorScheme(
        seedColor = seedColor,
        isDark = darkTheme,
        isAmoled = false,
        style = themeVariant.toPaletteStyle()
    )
    val colorScheme = when {
        // Wallpaper colours need API 31 (S); on older devices dynamicColor is ignored and the
        // seeded scheme is used.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        else -> seeded
    }
    // Motion is always the expressive scheme; only the colours vary between calls.
    MaterialExpressiveTheme(
        colorScheme = colorScheme,
        motionScheme = MotionScheme.expressive(),
        content = content
    )
}

/** Dark or light from the app theme choice ("Dark", "Light" or "System"). */
@Composable
fun isThemeDark(): Boolean = when (LocalAppPrefs.current.appTheme) {
    "Dark" -> true
    "Light" -> false
    else -> isSystemInDarkTheme()
}
