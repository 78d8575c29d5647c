/*
 * Checks the locations drawer against the real app with stored places. The drawer must list them
 * with their temperatures, select one, set a default, refuse to delete the default, and fall back
 * to the default when the active place is deleted. Places are saved before the activity launches,
 * and nodes are found by exact single texts and click actions. Waits poll semantics until a match
 * appears or disappears. A second test adds the device position from the drawer, first from a
 * fresh update and then from a new last-known fix. The moved place keeps its row.
 */
package com.pelvetro.weathermaster.locations

import android.Manifest
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.pelvetro.weathermaster.AppTestSupport
import com.pelvetro.weathermaster.MainActivity
import com.pelvetro.weathermaster.TestServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 8 (and job 2 from the drawer): the locations drawer lists, selects, sets default and deletes places. */
@RunWith(RobolectricTestRunner::class)
class LocationsDrawerTest {
    init {
        TestServer.server
    }

    /**
     * An empty rule, because each test saves its places first and then launches the activity
     * itself.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Matches nodes whose text list has exactly one entry passing [test]; nodes without text, or
     * with several, never match.
     */
    private fun onlyText(test: (String) -> Boolean) = SemanticsMatcher("a single text") {
        it.config.getOrNull(SemanticsProperties.Text)?.singleOrNull()?.text?.let(test) == true
    }

    /**
     * A whole temperature label, such as "12°" or "-3°".
     */
    private val temperature = onlyText { it.matches(Regex("-?\\d+°")) }

    /**
     * Polls for up to 10 seconds; with present = false it waits until nothing matches.
     */
    private fun waitFor(matcher: SemanticsMatcher, present: Boolean = true) = rule.waitUntil(10_000) {
        rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() == present
    }

    /** Waits for [place] in the main screen's bar with its weather, and returns its current temperature. */
    private fun mainScreenShows(place: String): String {
        waitFor(bar(place))
        waitFor(temperature)
        // The first temperature in tree order is taken as the place's current temperature.
        return rule.onAllNodes(temperature).onFirst().fetchSemanticsNode().config[SemanticsProperties.Text].single().text
    }

    /**
     * The bar's title is an exact single text that can be clicked, which keeps it apart from
     * drawer rows that only contain the name.
     */
    private fun bar(place: String) = onlyText { it == place } and hasClickAction()

    private fun openDrawer(place: String) = rule.onNode(bar(place)).performClick()

    private fun row(name: String) = hasText(name) and hasClickAction()

    private fun openSheet(name: String) {
        // The options button inside the named row, so only that row's sheet opens.
        rule.onNode(hasContentDescription("Location options") and hasAnyAncestor(row(name))).performClick()
        rule.waitForIdle()
    }

    private fun position(latitude: Double, longitude: Double) = Location(LocationManager.GPS_PROVIDER).also {
        it.latitude = latitude
        it.longitude = longitude
        it.time = System.currentTimeMillis()
    }

    @Test
    fun drawerListsSelectsSetsDefaultAndDeletes() {
        AppTestSupport.saveLocations(AppTestSupport.oslo, AppTestSupport.newYork, AppTestSupport.london)
        ActivityScenario.launch(MainActivity::class.java)
        // Kept so the drawer row can be matched by the same temperature the main screen shows.
        val osloTemp = mainScreenShows("Oslo, Oslo, Norway")

        openDrawer("Oslo, Oslo, Norway")
        waitFor(row("Oslo") and hasText(osloTemp))
        rule.onNode(row("New York")).assertExists()
        rule.onNode(row("London")).assertExists()

        rule.onNode(row("New York")).performClick()
        val newYorkTemp = mainScreenShows("New York, New York, United States")
        openDrawer("New York, New York, United States")
        waitFor(row("New York") and hasText(newYorkTemp))
        // Oslo keeps its earlier temperature after switching away, so the drawer shows stored
        // weather for rows that are not active.
        rule.onNode(row("Oslo") and hasText(osloTemp)).assertExists()

        openSheet("London")
        rule.onNode(hasText("Set as default") and hasClickAction()).performClick()
        // Only the default row gets the "· Default" suffix after its region text.
        waitFor(row("London") and hasText("England, United Kingdom · Default"))
        rule.onNode(row("Oslo") and hasText("Oslo, Norway")).assertExists()

        // The default one is refused without a confirmation.
        openSheet("London")
        rule.onNode(hasText("Delete") and hasClickAction()).performClick()
        waitFor(hasText("The default location can't be deleted"))
        // The refusal comes as a message, with no confirmation dialog opened.
        rule.onAllNodesWithText("Confirm").assertCountEquals(0)

        // Deleting the active one hands the main screen to the default one.
        openSheet("New York")
        rule.onNode(hasText("Delete") and hasClickAction()).performClick()
        rule.onNodeWithText("Confirm").performClick()
        waitFor(row("New York"), present = false)
        // London, as the default, takes over the main screen once the active New York is deleted.
        mainScreenShows("London, England, United Kingdom")
        rule.onNode(row("Oslo")).assertExists()
    }

    @Test
    fun currentLocationButtonAddsTheDevicePosition() {
        AppTestSupport.saveLocations(AppTestSupport.oslo)
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        ActivityScenario.launch(MainActivity::class.java)
        mainScreenShows("Oslo, Oslo, Norway")
        val locationManager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))

        // No last-known fix: the position comes as a fresh update, and becomes the active place.
        openDrawer("Oslo, Oslo, Norway")
        rule.onNode(row("Use current location")).performClick()
        rule.waitForIdle()
        // With no last-known fix, the position arrives as a simulated update; it is shown with
        // five decimals, so -3.70379 stays as it is and 40.416775 becomes 40.41678.
        locationManager.simulateLocation(position(40.416775, -3.70379))
        mainScreenShows("40.41678, -3.70379")

        // Once moved (the drawer is still open), the new last-known position replaces the device
        // location, and its weather is fetched.
        locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, position(38.72225, -9.13934))
        rule.onNode(row("Use current location")).performClick()
        rule.waitForIdle()
        mainScreenShows("38.72225, -9.13934")
        // The moved place keeps its id, so its old weather stays on screen until the new one lands.
        rule.waitUntil(10_000) {
            val temp = mainScreenShows("38.72225, -9.13934")
            rule.onAllNodes(row("38.72225, -9.13934") and hasText("Current location") and hasText(temp))
                .fetchSemanticsNodes().isNotEmpty()
        }
        // The earlier coordinates no longer have a row, so the move replaced that place instead of
        // adding a second one.
        rule.onNode(row("40.41678, -3.70379")).assertDoesNotExist()
    }
}
