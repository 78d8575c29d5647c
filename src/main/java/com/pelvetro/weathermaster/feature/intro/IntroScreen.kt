package com.pelvetro.weathermaster.feature.intro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialShapes
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.toShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.model.sources.WeatherSource
import com.pelvetro.weathermaster.core.ui.components.Gap
import com.pelvetro.weathermaster.core.ui.components.WeatherIconBox
import com.pelvetro.weathermaster.core.ui.snackbar.LocalSnackbarHostState
import com.pelvetro.weathermaster.core.ui.snackbar.SnackbarManager
import com.pelvetro.weathermaster.core.utils.ids.UuidGenerator
import com.pelvetro.weathermaster.data.provider.DeviceLocation
import com.pelvetro.weathermaster.data.provider.GetDeviceLocation
import com.pelvetro.weathermaster.data.provider.rememberLocationPermissionLauncher
import java.util.Locale
import java.util.TimeZone

@Composable
fun IntroScreen(navController: NavController) {
    val context = LocalContext.current
    val vm: IntroScreenViewModel = hiltViewModel()

    // Uses remember, not rememberSaveable, so the flag resets to false if the screen is recreated.
    // It only gates the Enable Location button. The search button ignores it.
    val isLoading = remember { mutableStateOf(false) }

    // Sets the flag before the asynchronous fetch so the button disables at once. On a successful
    // save the flag is never cleared, so the button stays disabled for the rest of this
    // composition.
    val onRequestLocation = {
        isLoading.value = true
        GetDeviceLocation().getDeviceLocation(
            context = context,
            onFailed = {
                SnackbarManager.show(R.string.current_location_not_found)
                isLoading.value = false
            },
            onSuccess = { location ->
                if (location.latitude != null && location.longitude != null) {
                    vm.saveDeviceLocation(location.toDomain())
                } else {
                    SnackbarManager.show(R.string.current_location_not_found)
                    isLoading.value = false
                }
            }
        )
    }

    // Clears the flag so the user can tap Enable Location again after declining.
    val onPermissionDenied = {
        SnackbarManager.show(R.string.location_permission_required)
        isLoading.value = false
    }

    // Built during composition, before the Scaffold, because the click handler below can only
    // invoke an existing launcher, not create one. A grant leads to onRequestLocation and a denial
    // to onPermissionDenied.
    val permissionLauncher = rememberLocationPermissionLauncher(
        onGranted = onRequestLocation,
        onDenied = onPermissionDenied
    )


    // The snackbar host reads its state from LocalSnackbarHostState, so it is not created locally
    // here.
    Scaffold(
        containerColor = MaterialTheme.colorScheme.surfaceContainer,
        snackbarHost = { SnackbarHost(LocalSnackbarHostState.current) }
    ) { paddingValues ->
        val buttonHeight = ButtonDefaults.MediumContainerHeight
        Box(modifier = Modifier.fillMaxSize()) {
            // Only the Scaffold's top inset is applied, plus 16.dp on each side. The column is
            // centred in the full-size Box.
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = paddingValues.calculateTopPadding()
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // Resolves to the private Icon below, since no material3 Icon is imported.
                Icon()
                Gap(24.dp)
                Text(
                    "Let’s Get Your Forecast",
                    fontWeight = FontWeight.W700,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.headlineSmall
                )
                Gap(8.dp)
                Text(
                    "Allow location access to see your local forecast",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )
                Gap(28.dp)
                // Minimum height, content padding and text style all come from the same
                // buttonHeight. This keeps both buttons the same size, each at 70% of the column
                // width.
                Button(
                    modifier = Modifier
                        .heightIn(min = buttonHeight)
                        .fillMaxWidth(.7f),
                    onClick = {
                        permissionLauncher()
                    },
                    shapes = ButtonDefaults.shapes(),
                    enabled = !isLoading.value,
                    contentPadding = ButtonDefaults.contentPaddingFor(buttonHeight)

                ) {
                    Text(
                        "Enable Location",
                        style = ButtonDefaults.textStyleFor(buttonHeight),

                    )
                }
                Gap(12.dp)

                // Has no enabled flag, so search stays available while a location fetch is
                // running.
                OutlinedButton(
                    modifier = Modifier
                        .heightIn(min = buttonHeight)
                        .fillMaxWidth(.7f),
                    onClick = {
                        navController.navigate("search")
                    },
                    shapes = ButtonDefaults.shapes(),
                    contentPadding = ButtonDefaults.contentPaddingFor(buttonHeight)
                ) {
                    Text(
                        "Search for a City", color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = ButtonDefaults.textStyleFor(buttonHeight)
                    )
                }

            }
            // Box draws its children in order, so these four icons are drawn after the Column and
            // sit on top of it. They are faded to 10–20% opacity, and each is rotated 60 degrees.
            // The offsets of 100.dp and 500.dp stagger them down the screen.
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .rotate(60f)
                    .alpha(.2f)
            ) {
                WeatherIconBox(R.drawable.weather_very_hot, 150.dp)
            }

            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(y = 100.dp)
                    .rotate(60f)
                    .alpha(.1f)


            ) {
                WeatherIconBox(R.drawable.weather_clear_night, 150.dp)
            }

            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .offset(y = 500.dp)
                    .rotate(60f)
                    .alpha(.1f)
            ) {
                WeatherIconBox(R.drawable.weather_clear_day, 150.dp)
            }

            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .rotate(60f)
                    .alpha(.1f)
            ) {
                WeatherIconBox(R.drawable.weather_very_cold, 150.dp)
            }


        }
    }
}

/**
 * Draws a blank 100×100 dp badge clipped to the nine-sided cookie shape and filled with
 * primaryContainer. It has no content inside.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
private fun Icon() {
    val shape = MaterialShapes.Cookie9Sided

    Surface(
        modifier = Modifier
            .height(100.dp)
            .width(100.dp),
        shape = shape.toShape(),
        color = MaterialTheme.colorScheme.primaryContainer
    ) {

    }

}


fun DeviceLocation.toDomain(): Location {
    // Coordinates are rounded to five decimal places
    val lat = "%.5f".format(Locale.ROOT, this.latitude).toDouble()
    val lon = "%.5f".format(Locale.ROOT, this.longitude).toDouble()
    // Each call makes a new id; saving keeps the id of an earlier device location. The name is
    // the rounded pair, e.g. "51.50735, -0.12776". The time zone is the device's, which fits
    // because the coordinates also come from the device.
    return Location(
        id = UuidGenerator.generateId(),
        name = "$lat, $lon",
        latitude = lat,
        longitude = lon,
        countryCode = null,
        timezone = TimeZone.getDefault().id,
        state = "",
        country = "",
        source = WeatherSource.OPEN_METEO,
        isDefault = false,
        isDeviceLocation = true
    )
}
