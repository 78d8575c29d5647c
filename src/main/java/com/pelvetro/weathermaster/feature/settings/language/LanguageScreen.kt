/*
 * Shows the app's language choices and switches the per-app locale when one is tapped. The
 * selected tag lives in remembered Compose state, seeded from the current app locale. Each
 * language tile compares its own value with that tag to decide whether it shows a check avatar or
 * a monogram. Tapping a tile updates the state first and then hands the tag to setLanguage, which
 * applies it through AppCompatDelegate. A separate first section opens an external translation
 * page through the platform URI handler.
 */
package com.pelvetro.weathermaster.feature.settings.language

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.LocaleListCompat
import androidx.navigation.NavController

import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.ui.components.AvatarCheck
import com.pelvetro.weathermaster.core.ui.components.AvatarMonogram
import com.pelvetro.weathermaster.core.ui.components.LargeTopBarScaffold
import com.pelvetro.weathermaster.core.ui.components.NavigateUpBtn
import com.pelvetro.weathermaster.core.ui.components.SettingSection
import com.pelvetro.weathermaster.core.ui.components.SettingTile
import com.pelvetro.weathermaster.core.utils.locale.Language
import com.pelvetro.weathermaster.core.utils.locale.getAppLanguages
import com.pelvetro.weathermaster.core.utils.locale.getCurrentAppLocale

@Composable
fun LanguageScreen(navController: NavController) {
    // Read again on every recomposition; the tiles below are rebuilt from whatever this returns.
    val appLocales: List<Language> = getAppLanguages()
    val uriHandler = LocalUriHandler.current

    // Remembered without keys, so the tag is read only on first composition; if the activity is
    // recreated after a locale change, it is read again.
    var selected by remember {
        mutableStateOf(getCurrentAppLocale().toLanguageTag())
    }

    LargeTopBarScaffold(
        stringResource(R.string.setting_language),
        { NavigateUpBtn(navController) }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(paddingValues),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {

            SettingSection(
                tiles = listOf(
                    SettingTile.ActionTile(
                        title = stringResource(R.string.setting_translate_app),
                        description = stringResource(R.string.setting_translate_app_secondary),
                        onClick = remember(uriHandler) {
                            {
                                uriHandler.openUri("https://crowdin.com/project/weathermaster")
                            }
                        }
                    )
                )
            )

            SettingSection(
                tiles = appLocales.map { locale ->
                    val isSelected = locale.value == selected

                    SettingTile.ActionTile(
                        title = locale.name,
                        description = locale.nativeName,
                        leading = {
                            if (isSelected) {
                                AvatarCheck(
                                    bgColor = MaterialTheme.colorScheme.secondary,
                                    iconColor = MaterialTheme.colorScheme.onSecondary
                                )
                            } else {
                                AvatarMonogram(text = locale.code)
                            }
                        },
                        colorDesc =
                            if (isSelected) MaterialTheme.colorScheme.onSecondaryContainer.copy(
                                alpha = .8f
                            )
                            else MaterialTheme.colorScheme.onSurfaceVariant,
                        selected = isSelected,
                        onClick = remember(locale) {
                            {
                                // Updating state before applying the locale moves the check mark
                                // right away, even before any configuration change redraws the
                                // screen.
                                selected = locale.value
                                setLanguage(locale.value)
                            }
                        }
                    )
                }
            )

        }
    }
}

/**
 * forLanguageTags turns the single tag into a one-entry list, and AppCompatDelegate applies it as
 * the app-wide locale.
 */
private fun setLanguage(languageCode: String) {
    AppCompatDelegate.setApplicationLocales(
        LocaleListCompat.forLanguageTags(languageCode)
    )
}
