/*
 * Exercises the two dialogs reached from the source name on the main screen. One is the info
 * dialog that credits the weather and air-quality providers; the other is the chip's picker, which
 * changes the saved place's source. GatedServer records request paths, so the switch to Open-Meteo
 * can be checked against the paths the app fetches afterwards, and the database is read back for
 * the stored source. A second test holds the proxy's answers to keep a refresh in flight, and
 * checks that the picker will not open meanwhile.
 */
package com.pelvetro.weathermaster.main

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertAll
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.pelvetro.weathermaster.AppTestSupport
import com.pelvetro.weathermaster.MainActivity
import com.pelvetro.weathermaster.TestServer
import com.pelvetro.weathermaster.core.model.sources.WeatherSource
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 7: the sources chip changes the place's source; the info dialog names both sources. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class WeatherSourceTest {
    /**
     * The read ensures TestServer exists before GatedServer forwards requests to it.
     */
    init {
        TestServer.server
    }

    @get:Rule
    val server = GatedServer()

    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Limits a matcher to nodes inside a dialog window, so the same text on the main screen does
     * not match.
     */
    private val inDialog = hasAnyAncestor(isDialog())

    @Test
    fun infoNamesBothSourcesAndTheChipChangesTheSource() {
        AppTestSupport.saveLocations(AppTestSupport.oslo)
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitUntilAtLeastOneExists(hasText("MET Norway"), 10_000)
            rule.onNodeWithContentDescription("Weather sources info").performClick()
            // Each provider is checked as a single node that holds both its name and its link.
            rule.onNode(hasText("Source") and inDialog).assertExists()
            rule.onNode(hasText("MET Norway") and hasText("https://api.met.no") and inDialog).assertExists()
            rule.onNode(hasText("Air quality") and inDialog).assertExists()
            rule.onNode(hasText("Open-Meteo") and hasText("https://open-meteo.com/en/docs/air-quality-api") and inDialog).assertExists()
            rule.onNodeWithText("OK").performClick()

            rule.sourcesChip("MET Norway").performClick()
            rule.onNode(hasText("Recommended sources") and inDialog).assertExists()
            // Before any change, two nodes in the dialog show MET Norway, and both must be
            // selected.
            rule.onAllNodes(hasText("MET Norway") and inDialog).assertCountEquals(2).assertAll(isSelected())
            rule.onNodeWithText("Open-Meteo").performClick()
            // The list is cleared after choosing and before saving, so only requests caused by the
            // save are checked.
            server.paths.clear()
            rule.onNodeWithText("Save").performClick()

            // Exactly one Open-Meteo node means the dialog has closed and the screen shows the new
            // source.
            rule.waitUntilExactlyOneExists(hasText("Open-Meteo"), 10_000)
            rule.waitUntilAtLeastOneExists(hasText("Updated Just now"), 10_000)
            assertTrue(server.paths.any { it.startsWith("/open-meteo/") })
            // single fails unless exactly one place is stored, so the switch must have updated
            // Oslo rather than added a place.
            val stored = withDatabase { it.locations().getLocations().first() }.single()
            assertEquals(WeatherSource.OPEN_METEO, stored.source)
        }
    }

    @Test
    fun whileLoadingTheChipAsksToWait() {
        AppTestSupport.saveLocations(AppTestSupport.oslo)
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitUntilAtLeastOneExists(hasText("Updated Just now"), 10_000)
            // Aging lets the refresh through to the network, where the held gate stalls it.
            ageStoredWeather(AppTestSupport.oslo.id, 10)
            // From here on, each request waits in the proxy, which keeps the weather loading.
            server.hold()
            rule.onNodeWithContentDescription("Refresh").performClick()
            rule.sourcesChip("MET Norway").performClick()
            rule.waitUntilAtLeastOneExists(hasText("Please wait until the weather has loaded"), 10_000)
            // The wait message is shown instead of the picker, so the picker's heading must be
            // absent.
            rule.onNodeWithText("Recommended sources").assertDoesNotExist()
            // Opening the gate lets the held request finish before the test ends.
            server.release()
            rule.waitUntilAtLeastOneExists(hasText("Updated Just now"), 10_000)
        }
    }
}
