/*
 * Draws the main screen's rounded top bar, which holds a menu or location button, the active
 * location's text, and edit and settings buttons. On layouts that are not tablet-like, tapping
 * either the bar or the left button toggles the navigation drawer through a coroutine. When
 * isTabletLike is true, the left button shows a location icon and does nothing. Editing is handed
 * to the caller's onEditLocation, and settings navigates by route. The background color comes from
 * getSearchBarColor, chosen by whether the theme is dark.
 */
package com.pelvetro.weathermaster.feature.main.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.ui.components.Gap
import com.pelvetro.weathermaster.core.ui.components.Symbol
import com.pelvetro.weathermaster.core.ui.components.Tooltip
import com.pelvetro.weathermaster.core.ui.theme.ShadowElevation
import com.pelvetro.weathermaster.core.ui.theme.isThemeDark

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainSearchBar(
    isFroggyLayout: Boolean = true, paddingValues: PaddingValues,
    navController: NavController,
    drawerState: DrawerState,
    activeLocation: Location?,
    isTabletLike: Boolean,
    onEditLocation: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // DrawerState's open and close are suspend functions, so they are launched in a scope tied to
    // this composition. Each launch checks the state it finds at that moment and moves to the
    // opposite one.
    val toggleDrawer: () -> Unit = {
        scope.launch {
            if (drawerState.isClosed) drawerState.open() else drawerState.close()
        }
    }

    // Joins name, state and country with ", ", leaving out blank parts. For example, name "Paris",
    // a blank state and country "France" give "Paris, France". A null location shows a placeholder
    // instead.
    val locationInfo = if (activeLocation != null) {
        buildString {
            append(activeLocation.name)
            if (activeLocation.state.isNotBlank()) {
                append(", ")
                append(activeLocation.state)
            }
            if (activeLocation.country.isNotBlank()) {
                append(", ")
                append(activeLocation.country)
            }
        }

    } else {
        "••••"
    }

    val searchBarColor =
        getSearchBarColor(isThemeDark())


    // Top padding adds the caller's top inset plus 8dp, so the bar sits below that inset. A tap
    // anywhere on the surface follows the same tablet rule as the left button.
    Surface(
        onClick = {
            if (!isTabletLike) toggleDrawer()
        },
        modifier = Modifier
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = paddingValues.calculateTopPadding() + 8.dp,
            ),
        shape = CircleShape,
        color = searchBarColor,
        shadowElevation = ShadowElevation.level1
    ) {

        Row(

            modifier = Modifier
                .height(56.dp)
                .fillMaxWidth()
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Tooltip("Show menu", position = TooltipAnchorPosition.Below) {
                IconButton(onClick = {
                    when {
                        isTabletLike -> {}
                        else -> toggleDrawer()
                    }
                }) {
                    // The icon follows the same isTabletLike split as the click handler, so tablet
                    // layouts show a location icon on a button that does nothing.
                    Symbol(
                        res = when {
                            isTabletLike -> {
                                R.drawable.location_on_24px
                            }

                            else -> {
                                R.drawable.menu_24px
                            }
                        },
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }

            Gap(width = 4.dp)

            // weight(1f) gives the text whatever width the buttons leave. Because it is limited to
            // one line with an ellipsis, long names are cut off rather than pushing the buttons
            // out of the row.
            Text(
                text = locationInfo,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge,
            )

            Gap(width = 4.dp)

            Tooltip("Edit location", position = TooltipAnchorPosition.Below) {
                IconButton(onClick = onEditLocation) {
                    Symbol(R.drawable.edit_24px, tint = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }

            Tooltip("Settings", position = TooltipAnchorPosition.Below) {
                // Navigation uses the plain string route "settings", so the navigation graph must
                // register a destination under exactly that route.
                IconButton(onClick = { navController.navigate("settings") }) {
                    Symbol(R.drawable.settings_24px, tint = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }

        }

    }
}

/**
 * Returns a translucent background: surface at 0.4 alpha in the dark theme, or
 * surfaceContainerLowest at 0.6 alpha in the light theme. It must be composable because it reads
 * MaterialTheme.
 */
@Composable
private fun getSearchBarColor(isDark: Boolean): Color {


    return if (isDark) {
        MaterialTheme.colorScheme.surface.copy(0.4f)
    } else {
        MaterialTheme.colorScheme.surfaceContainerLowest.copy(0.6f)
    }


}
