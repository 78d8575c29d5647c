/*
 * Covers place search through the UI against TestServer: listed results, an empty result, a
 * network failure, and saving a place with its weather source. In these tests the main clock never
 * advances on its own, so every wait goes through await, which steps the clock itself. The search
 * helper types into the field and taps the search button. Saved places are checked through the
 * header and source name that the main screen then shows.
 */
package com.pelvetro.weathermaster.search

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.pelvetro.weathermaster.AppTestSupport
import com.pelvetro.weathermaster.MainActivity
import com.pelvetro.weathermaster.TestServer
import com.pelvetro.weathermaster.core.network.ApiHosts
import java.net.ServerSocket
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 3: a place searched by name is listed, saved with a weather source, and its weather shows. */
@RunWith(RobolectricTestRunner::class)
class SearchLocationTest {
    init {
        TestServer.server
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun searchFromTheIntroListsPlacesAndSavesOne() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // From here on, await is the only thing that moves the clock.
            rule.mainClock.autoAdvance = false
            rule.await(hasText("Search for a City")).performClick()
            rule.search("Oslo")
            // The name and the region must both be in one result node.
            rule.await(hasText("Oslo") and hasText("Oslo, Norway"))

            rule.search("Atlantis")
            // A name with no match must produce the empty state.
            rule.await(hasText("No places found"))

            rule.search("New York")
            rule.await(hasText("New York, United States")).performClick()
            rule.await(hasText("Weather sources"))
            val top = { text: String -> rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top }
            // By its top edge, National Weather Service must sit between the Recommended and
            // Global headings, and it must be preselected for New York.
            assertTrue(top("National Weather Service") in top("Recommended sources")..top("Global sources"))
            rule.onNodeWithText("National Weather Service").assertIsSelected()
            rule.onNodeWithText("Save").performClick()

            // After Save, the main screen shows the new place's full header.
            rule.await(hasText("New York, New York, United States"))
            rule.await(hasContentDescription("Refresh"))
            rule.onNodeWithText("National Weather Service").assertExists()
        }
    }

    @Test
    fun searchWithoutAServerShowsTheNetworkError() {
        // Binding port 0 picks a free port, and use closes the socket straight away, so nothing is
        // listening there afterwards.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty(ApiHosts.PROPERTY, "http://127.0.0.1:$closedPort/")
        // The finally block points the app back at TestServer even when an assertion fails.
        try {
            ActivityScenario.launch(MainActivity::class.java).use {
                rule.mainClock.autoAdvance = false
                rule.await(hasText("Search for a City")).performClick()
                rule.search("Oslo")
                rule.await(hasText("Network error", substring = true))
                // The empty state is shown alongside the error.
                rule.onNodeWithText("No places found").assertExists()
            }
        } finally {
            System.setProperty(ApiHosts.PROPERTY, TestServer.server.baseUrl)
        }
    }

    @Test
    fun placeAddedFromTheDrawerBecomesActive() {
        AppTestSupport.saveLocations(AppTestSupport.oslo)
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.mainClock.autoAdvance = false
            // Tapping the header opens the list of places, where Add location starts a new search.
            rule.await(hasText("Oslo, Oslo, Norway")).performClick()
            rule.await(hasContentDescription("Add location")).performClick()
            rule.search("London")
            rule.await(hasText("England, United Kingdom")).performClick()
            rule.await(hasText("Save")).performClick()

            rule.await(hasText("London, England, United Kingdom"))
            rule.await(hasContentDescription("Refresh"))
            // London becomes the shown place, with Open-Meteo as its source.
            rule.onNodeWithText("Open-Meteo").assertExists()
        }
    }
}

/** Advances the test clock until a node matches [matcher] (loading indicators animate forever). */
internal fun ComposeTestRule.await(matcher: SemanticsMatcher) = run {
    // Each check advances the paused clock by 100 ms before looking again, and the wait gives up
    // after 20,000 ms.
    waitUntil(20_000) {
        mainClock.advanceTimeBy(100)
        onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    }
    // The first match is returned, so a matcher that hits several nodes does not fail here.
    onAllNodes(matcher)[0]
}

/** Types [text] into the search screen's field and taps the search button. */
internal fun ComposeTestRule.search(text: String) {
    // Replacing the text clears any earlier query, so search can be called several times on the
    // same screen.
    await(hasSetTextAction()).performTextReplacement(text)
    onNodeWithContentDescription("Search").performClick()
}
