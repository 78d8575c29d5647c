/*
 * Robolectric UI test that starts MainActivity with no saved locations and checks for the three
 * texts of the intro screen.
 */
package com.pelvetro.weathermaster

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 1: a new user's first start ends on the intro, since no location is saved yet. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    /**
     * Touching TestServer.server starts the stub server and sets the API host property before the
     * activity rule launches the app.
     */
    init {
        TestServer.server
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun firstStartShowsTheIntro() {
        rule.waitForIdle()
        // The apostrophe here is the typographic one, and onNodeWithText matches the whole text
        // exactly by default.
        rule.onNodeWithText("Let’s Get Your Forecast").assertIsDisplayed()
        rule.onNodeWithText("Enable Location").assertIsDisplayed()
        rule.onNodeWithText("Search for a City").assertIsDisplayed()
    }
}
