/*
 * Runs MainActivity under Robolectric against the test server with London saved, then opens
 * settings and the language screen. It checks that the translation link starts a view intent, that
 * picking Deutsch moves the check mark from English, and that the settings tile then names the new
 * language.
 */
package com.pelvetro.weathermaster.settings

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.pelvetro.weathermaster.AppTestSupport
import com.pelvetro.weathermaster.MainActivity
import com.pelvetro.weathermaster.TestServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 12: settings → language lists the app languages, checks the chosen one and names it on the settings tile. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    /**
     * Runs in the constructor, before JUnit applies the rule and launches MainActivity, so the
     * server is referenced and London is saved before the app first starts.
     */
    init {
        TestServer.server
        AppTestSupport.saveLocations(AppTestSupport.london)
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun choosingDeutschMarksItAndNamesItOnTheSettingsTile() {
        rule.waitForWeather()
        rule.openSettings()
        rule.onNode(hasText("Language") and hasText("English")).assertExists()
        rule.tap("Language")
        rule.tap("Translate the app")
        // Under Robolectric the link is not followed; the shadow only records the started intent,
        // so the test reads it back and compares action and address as one pair.
        val page = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to Uri.parse("https://crowdin.com/project/weathermaster"), page.action to page.data)

        // A row shows its two-letter monogram unless it is the checked one.
        rule.onNode(hasText("English") and !hasText("US")).assertExists()
        rule.onNode(hasText("German") and hasText("DE")).assertExists()
        rule.tap("Deutsch")
        rule.onNode(hasText("German") and !hasText("DE")).assertExists()
        rule.onNode(hasText("English") and hasText("US")).assertExists()

        // Named in the JVM's default locale: Robolectric does not recreate the activity in the new one.
        rule.navigateUp()
        rule.onNode(hasText("Language") and hasText("German (Germany)")).assertExists()
    }
}
