/*
 * Walks from the main screen down through settings, appearance and units, then back up with the
 * toolbar's up button. After each step it checks that the expected screen title is shown, and the
 * last check finds the main screen by its full London label.
 */
package com.pelvetro.weathermaster.settings

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.pelvetro.weathermaster.AppTestSupport
import com.pelvetro.weathermaster.MainActivity
import com.pelvetro.weathermaster.TestServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app shell's routes: main → settings → appearance → units, and back again. */
@RunWith(RobolectricTestRunner::class)
class SettingsNavigationTest {
    /**
     * Saving London before the rule launches MainActivity gives the main screen a search bar
     * labelled LONDON, which openSettings and the final check both rely on.
     */
    init {
        TestServer.server
        AppTestSupport.saveLocations(AppTestSupport.london)
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun walksToUnitsAndBack() {
        rule.waitForWeather()
        rule.openSettings()
        rule.onNodeWithText("Settings").assertIsDisplayed()
        rule.tap("Appearance")
        rule.onNodeWithText("Appearance").assertIsDisplayed()
        rule.tap("Units")
        rule.onNodeWithText("Units").assertIsDisplayed()
        rule.onNodeWithText("Temperature unit").assertIsDisplayed()

        rule.navigateUp()
        rule.onNodeWithText("Appearance").assertIsDisplayed()
        rule.navigateUp()
        rule.onNodeWithText("Settings").assertIsDisplayed()
        rule.navigateUp()
        rule.onNodeWithText(LONDON).assertIsDisplayed()
    }
}
