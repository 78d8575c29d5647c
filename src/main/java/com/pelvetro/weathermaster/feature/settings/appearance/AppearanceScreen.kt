/*
 * Builds the appearance settings screen as one composable that reads the current preferences from
 * LocalAppPrefs and writes each change back through that object's setters. Each tile shows the
 * current state and calls a setter when changed, so the screen shows the new values once it
 * recomposes. The custom-color and dynamic-color switches each disable the other while either is
 * on. The units tile hands control to a route named "units" on the supplied NavController.
 */
package com.pelvetro.weathermaster.feature.settings.appearance

import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.prefs.AppPrefsState
import com.pelvetro.weathermaster.core.prefs.LocalAppPrefs
import com.pelvetro.weathermaster.core.ui.components.LargeTopBarScaffold
import com.pelvetro.weathermaster.core.ui.components.NavigateUpBtn
import com.pelvetro.weathermaster.core.ui.components.SettingSection
import com.pelvetro.weathermaster.core.ui.components.SettingTile
import com.pelvetro.weathermaster.core.ui.components.SettingsTileIcon
import com.pelvetro.weathermaster.core.ui.components.tiles.DialogOption
import com.pelvetro.weathermaster.feature.settings.appearance.components.ColorPickerBtn

@Composable
fun AppearanceScreen(navController: NavController) {
    // Every read and write on this screen goes through the app preferences.
    val prefs = LocalAppPrefs.current
    // The dynamic-color switch is enabled only on Android 12 (API 31, S) or later, so older
    // devices can never turn it on here.
    val isDynamicAvailable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S


    // The first argument of each option is a fixed untranslated string, while the second comes
    // from string resources; the list is rebuilt on every recomposition because it is not
    // remembered.
    val themeItems = listOf(
        DialogOption("Dark", stringResource(R.string.setting_dark_theme)),
        DialogOption("Light", stringResource(R.string.setting_light_theme)),
        DialogOption("System", stringResource(R.string.setting_system_theme)),
    )



    // The up button pops back through the same NavController that this screen uses to open the
    // units screen.
    LargeTopBarScaffold(
        title = stringResource(R.string.setting_appearance), navigationIcon = {
            NavigateUpBtn(navController)
        }
    ) { innerPadding ->

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPadding),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {

            // The enabled flags make the two color modes exclusive: with dynamic on, the custom
            // switch is disabled; with custom on, the dynamic switch is disabled, even on API 31
            // or later.
            SettingSection(
                title = stringResource(R.string.setting_app_looks), tiles = listOf(

                    SettingTile.DialogOptionTile(
                        title = stringResource(R.string.setting_app_theme),
                        leading = { SettingsTileIcon(R.drawable.palette_24px) },
                        options = themeItems,
                        selectedOption = prefs.appTheme,
                        onOptionSelected = { prefs.setAppTheme(it) },
                    ),
                    SettingTile.SwitchTile(
                        title = stringResource(R.string.setting_custom_color),
                        description = stringResource(R.string.setting_custom_color_secondary),
                        leading = {
                            if (prefs.isCustomTheme) {
                                // While the custom theme is on, this button takes the place of the
                                // leading icon.
                                ColorPickerBtn()
                            } else {
                                // The brush icon appears whenever the custom theme is off,
                                // including when the switch is disabled by dynamic colors.
                                SettingsTileIcon(R.drawable.brush_24px)
                            }
                        },
                        checked = prefs.isCustomTheme,
                        onCheckedChange = {
                            prefs.setUseCustomTheme(it)
                            // Turning the custom theme off resets the stored color to the default
                            if (!it) {
                                // Turning the switch back on stores no color, so the tile starts
                                // from whatever is saved, which is the default after any earlier
                                // switch-off.
                                prefs.setCustomThemeColor(AppPrefsState.DEFAULT_THEME_COLOR)
                            }
                        },
                        enabled = !prefs.isDynamicTheme
                    ),
                    SettingTile.SwitchTile(
                        title = "Dynamic colors",
                        description = "Use wallpaper colors",
                        leading = {
                            SettingsTileIcon(R.drawable.photo_24px)
                        },
                        checked = prefs.isDynamicTheme,
                        onCheckedChange = {
                            prefs.setDynamicColor(it)
                        },
                        enabled = isDynamicAvailable && !prefs.isCustomTheme

                    )


                )
            )


            // The navigation library throws if "units" is not a route in the current graph.
            SettingSection(title = "Weather", tiles = listOf(


                SettingTile.ActionTile(
                    title = stringResource(R.string.setting_units),
                    description = stringResource(R.string.setting_units_secondary),
                    leading = {
                        SettingsTileIcon(R.drawable.tune_24px)
                    },
                    onClick = {
                        navController.navigate("units")
                    }
                ),

                ))

        }

    }

}
