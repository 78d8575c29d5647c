/*
 * Checks the refresh button against the app's freshness rule and against a failing network, with
 * GatedServer recording the API paths the app requests. Stored weather is aged ten minutes through
 * the database so that a refresh goes to the network. A second refresh straight after a fetch must
 * be refused with a message. When the proxy is stopped, the error must appear while the cached
 * weather stays on screen.
 */
package com.pelvetro.weathermaster.main

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.pelvetro.weathermaster.AppTestSupport
import com.pelvetro.weathermaster.MainActivity
import com.pelvetro.weathermaster.TestServer
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 6: refresh fetches again, says when it is too early, and keeps the cached weather on failure. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class RefreshTest {
    /**
     * The read makes TestServer exist before GatedServer starts forwarding to it.
     */
    init {
        TestServer.server
    }

    @get:Rule
    val server = GatedServer()

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun refreshFetchesAgainThenSaysItIsTooEarly() {
        AppTestSupport.saveLocations(AppTestSupport.oslo)
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitUntilAtLeastOneExists(hasText("Updated Just now"), 10_000)
        }
        // The weather is aged with the activity closed, so the next launch shows it as ten minutes
        // old.
        ageStoredWeather(AppTestSupport.oslo.id, 10)
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitUntilAtLeastOneExists(hasText("Updated 10 minutes ago"), 10_000)
            // The list is cleared so that only requests caused by the tap are checked.
            server.paths.clear()
            rule.onNodeWithContentDescription("Refresh").performClick()
            rule.waitUntilAtLeastOneExists(hasText("Updated Just now"), 10_000)
            // Oslo's weather is expected to come from a path under /met/.
            assertTrue(server.paths.any { it.startsWith("/met/") })

            // This second tap comes straight after a successful fetch.
            rule.onNodeWithContentDescription("Refresh").performClick()
            rule.waitUntilAtLeastOneExists(hasText("The weather is up to date. Try refreshing again in a few minutes"), 10_000)
        }
    }

    @Test
    fun failingServerShowsTheErrorAndKeepsTheCachedWeather() {
        AppTestSupport.saveLocations(AppTestSupport.oslo)
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitUntilAtLeastOneExists(hasText("Updated Just now"), 10_000)
            // Aging before the stop means the refresh is not refused as too early and actually
            // reaches the stopped server.
            ageStoredWeather(AppTestSupport.oslo.id, 10)
            server.stop()
            rule.onNodeWithContentDescription("Refresh").performClick()
            rule.waitUntilAtLeastOneExists(hasText("Network error. Check your connection and try again"), 10_000)
            // After the failure, the cached weather keeps both its age and its source.
            rule.onNodeWithText("Updated 10 minutes ago").assertExists()
            rule.onNodeWithText("MET Norway").assertExists()
            rule.onNodeWithText("Hourly forecast").assertExists()
        }
    }
}
