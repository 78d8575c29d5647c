/*
 * Checks the intro's "Enable Location" button under Robolectric: when granted, with a known fix, a
 * new place is saved and its weather shows. Denial shows a message, and having no fix before the
 * update times out shows a not-found message. Permissions and positions are set through
 * Robolectric shadows of the application and the location manager. The fake server is initialised
 * before the activity rule launches the app.
 */
package com.pelvetro.weathermaster.locations

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.pelvetro.weathermaster.MainActivity
import com.pelvetro.weathermaster.TestServer
import com.pelvetro.weathermaster.settings.waitForText
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 2 from the intro: "Enable Location" asks for the permission and saves the device's position. */
@RunWith(RobolectricTestRunner::class)
class DeviceLocationTest {
    init {
        TestServer.server
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so each use reads the service from the rule's current activity.
     */
    private val locationManager get() = rule.activity.getSystemService(LocationManager::class.java)

    private fun grant() = shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    @Test
    fun grantedPositionIsSavedAndItsWeatherShows() {
        grant()
        // A last-known fix is set before the tap, so the app can read the position without waiting
        // for an update.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.856614
            longitude = 2.352222
            time = System.currentTimeMillis()
        })
        rule.onNodeWithText("Enable Location").performClick()

        // The new place is named by its coordinates rounded to five decimals: 48.856614 becomes
        // 48.85661.
        rule.waitForText("48.85661, 2.35222")
        rule.waitForText("Hourly forecast")
    }

    @Test
    fun deniedPermissionSavesNothing() {
        rule.onNodeWithText("Enable Location").performClick()
        // Without a grant the app asks for permission, and the test answers that same request with
        // every permission denied.
        val request = shadowOf(rule.activity).lastRequestedPermission
        rule.runOnUiThread {
            // The result is delivered on the UI thread, as a real permission callback would be.
            rule.activity.onRequestPermissionsResult(
                request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
            )
        }

        rule.waitForText("Location permission required")
        // After a denial the button is still enabled, so the user can try again.
        rule.onNodeWithText("Enable Location").assertIsEnabled()
    }

    @Test
    fun noPositionShowsNotFound() {
        grant()
        rule.onNodeWithText("Enable Location").performClick()
        // No fix known and none arrives before the single update times out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))

        rule.waitForText("Current location not found")
        rule.onNodeWithText("Enable Location").assertIsEnabled()
    }
}
