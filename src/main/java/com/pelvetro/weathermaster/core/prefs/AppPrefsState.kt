/*
 * Each preference is read once, when the object is built, into a Compose state or a plain field,
 * and reads after that come from memory rather than from SharedPreferences. Setters change the
 * in-memory value first and then queue the disk write through the KTX edit, which applies rather
 * than commits by default. The UI therefore updates without waiting on storage.
 */
package com.pelvetro.weathermaster.core.prefs

import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.edit
import com.pelvetro.weathermaster.core.model.sources.SearchSource
import com.pelvetro.weathermaster.core.ui.theme.ThemeVariantType

/**
 * The app preferences as Compose state: every setter stores the value and updates the state, so
 * readers recompose.
 */
class AppPrefsState(private val prefs: SharedPreferences) {
    /**
     * The !! holds because getString returns the non-null default when the key is absent.
     */
    private val _appTheme = mutableStateOf(prefs.getString(APP_THEME, "System")!!)
    private val _isCustomTheme = mutableStateOf(prefs.getBoolean(CUSTOM_THEME, false))
    private val _customThemeColor = mutableStateOf(prefs.getString(CUSTOM_THEME_COLOR, DEFAULT_THEME_COLOR)!!)
    private val _isDynamicTheme = mutableStateOf(prefs.getBoolean(DYNAMIC_THEME, false))
    /**
     * valueOf throws IllegalArgumentException if the stored text names no SearchSource constant,
     * so construction then fails.
     */
    private val _searchSource =
        mutableStateOf(SearchSource.valueOf(prefs.getString(SEARCH_SOURCE, SearchSource.OPEN_METEO.name)!!))

    /** "Dark", "Light" or "System". */
    val appTheme: String get() = _appTheme.value
    val isCustomTheme: Boolean get() = _isCustomTheme.value
    /** A colour string such as "#FF6200EE". */
    val customThemeColor: String get() = _customThemeColor.value
    val isDynamicTheme: Boolean get() = _isDynamicTheme.value
    /**
     * This is a plain val with no setter in this class, so it keeps the value read at construction
     * and triggers no recomposition.
     */
    val themeVariantType: ThemeVariantType =
        ThemeVariantType.valueOf(prefs.getString(THEME_VARIANT, ThemeVariantType.TONAL_SPOT.name)!!)
    val searchSource: SearchSource get() = _searchSource.value

    fun setAppTheme(theme: String) {
        _appTheme.value = theme
        prefs.edit { putString(APP_THEME, theme) }
    }

    fun setUseCustomTheme(enabled: Boolean) {
        _isCustomTheme.value = enabled
        prefs.edit { putBoolean(CUSTOM_THEME, enabled) }
    }

    fun setCustomThemeColor(color: String) {
        _customThemeColor.value = color
        prefs.edit { putString(CUSTOM_THEME_COLOR, color) }
    }

    fun setDynamicColor(enabled: Boolean) {
        _isDynamicTheme.value = enabled
        prefs.edit { putBoolean(DYNAMIC_THEME, enabled) }
    }

    fun setSearchSource(source: SearchSource) {
        _searchSource.value = source
        prefs.edit { putString(SEARCH_SOURCE, source.name) }
    }

    companion object {
        const val DEFAULT_THEME_COLOR = "#2196f3"
        /**
         * These key strings are what is stored on disk; renaming one leaves the stored value
         * unread, and the default comes back.
         */
        private const val APP_THEME = "app_theme"
        private const val CUSTOM_THEME = "custom_theme"
        private const val CUSTOM_THEME_COLOR = "custom_theme_color"
        private const val DYNAMIC_THEME = "dynamic_theme"
        private const val THEME_VARIANT = "theme_variant"
        private const val SEARCH_SOURCE = "search_source"
    }
}
