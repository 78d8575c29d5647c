/*
 * Shows the settings home screen: a large top bar with an up button over a scrollable column
 * holding one section of tappable tiles. Each tile calls navigate on the given NavController with
 * a route string, so "appearance" and "language" must match routes in that controller's graph.
 */
package com.pelvetro.weathermaster.feature.settings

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
import com.pelvetro.weathermaster.core.ui.components.LargeTopBarScaffold
import com.pelvetro.weathermaster.core.ui.components.NavigateUpBtn
import com.pelvetro.weathermaster.core.ui.components.SettingTile
import com.pelvetro.weathermaster.core.ui.components.SettingSection
import com.pelvetro.weathermaster.core.ui.components.SettingsTileIcon
import com.pelvetro.weathermaster.core.utils.locale.getCurrentAppLocale

@Composable
fun SettingsScreen(navController: NavController) {
    // The scaffold passes its inner padding to the content lambda. The padding is applied after
    // verticalScroll, so it sits inside the scrolled area: it keeps the first tile clear of the
    // top bar and then scrolls away with the content.
    LargeTopBarScaffold(
        title = stringResource(R.string.settings),
        navigationIcon = {
            NavigateUpBtn(navController)
        },
    ) { paddingValues ->


        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(paddingValues),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {

            // The language tile's description is not a string resource. It is the display name
            // from getCurrentAppLocale(), read again on each composition of this screen.
            SettingSection(
                tiles = listOf(
                    SettingTile.ActionTile(
                        title = stringResource(R.string.setting_appearance),
                        description = stringResource(R.string.setting_appearance_secondary),
                        leading = { SettingsTileIcon(icon = R.drawable.format_paint_24px) },
                        onClick = { navController.navigate("appearance") }
                    ),
                    SettingTile.ActionTile(
                        title = stringResource(R.string.setting_language),
                        description = getCurrentAppLocale().displayName,
                        leading = { SettingsTileIcon(icon = R.drawable.language_24px) },
                        onClick = { navController.navigate("language") }
                    ),
                )
            )

        }
    }

}
