/*
 * Checks the appearance settings by sampling pixels of the live screen, which is why the whole
 * class draws in native graphics mode. The luminance of a background pixel tells light from dark,
 * and the custom-colour switch's track gives the primary colour. Each test starts from London's
 * stored weather, then opens settings and appearance. The theme test relaunches the activity twice
 * to show the choice is kept. The colour test shows that custom and dynamic colour exclude each
 * other and that a picked colour survives a theme change.
 */
package com.pelvetro.weathermaster.settings

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.pelvetro.weathermaster.AppTestSupport
import com.pelvetro.weathermaster.MainActivity
import com.pelvetro.weathermaster.TestServer
import com.pelvetro.weathermaster.core.prefs.AppPrefs
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Job 10: theme, custom colour and dynamic colour, from settings → appearance. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppearanceTest {
    init {
        TestServer.server
        // JUnit creates a new instance for each test, so this runs before every test and each one
        // starts with London saved.
        AppTestSupport.saveLocations(AppTestSupport.london)
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * The switch is the toggleable child of the row that carries the tile's title.
     */
    private fun switchOf(tile: String) = rule.onNode(isToggleable() and hasParent(hasText(tile)))

    /** The page background, beside the tiles. */
    private fun background() = rule.pixel(4, 300)

    /** The checked custom-colour switch's track, drawn in the theme's primary colour. */
    private fun primary(): Color {
        // Samples 6 pixels inside the track's left edge, on its middle row.
        val track = switchOf("Custom color").fetchSemanticsNode().boundsInRoot
        return rule.pixel(track.left.toInt() + 6, track.center.y.toInt())
    }

    private fun openAppearance() {
        rule.waitForWeather()
        rule.openSettings()
        rule.tap("Appearance")
    }

    /** The system is dark here, so each choice shows; each is still applied after a restart. */
    @Test
    @Config(qualifiers = "night")
    fun lightAndDarkRecolourTheAppAndSurviveRestart() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openAppearance()
            // Luminance below 0.2 counts as dark and above 0.6 as light; the gap keeps a mid tone
            // from passing either check.
            assertTrue(background().luminance() < 0.2f)
            rule.choose("App theme", "Light")
            assertTrue(background().luminance() > 0.6f)
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            openAppearance()
            // After the relaunch, the tile still shows the chosen label.
            rule.onNodeWithText("Light").assertExists()
            assertTrue(background().luminance() > 0.6f)
            rule.choose("App theme", "Dark")
            assertTrue(background().luminance() < 0.2f)
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            openAppearance()
            rule.onNodeWithText("Dark").assertExists()
            assertTrue(background().luminance() < 0.2f)
        }
    }

    @Test
    fun customAndDynamicColourExcludeEachOther() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openAppearance()
            rule.tap("Custom color")
            switchOf("Custom color").assertIsOn()
            // Turning custom colour on turns dynamic colour off and disables its switch.
            switchOf("Dynamic colors").assertIsOff().assertIsNotEnabled()
            val blue = primary()
            // Before a colour is picked, the primary colour is expected to lean blue.
            assertTrue(blue.blue > blue.red)

            // The swatch beside the switch opens the colour sheet; red is picked and saved.
            rule.onNode(hasClickAction() and !isToggleable() and hasParent(hasText("Custom color"))).performClick()
            rule.onNodeWithContentDescription("#f44336").performClick()
            // A theme change while the sheet is open recomposes the swatch; the pick stays.
            rule.runOnIdle { AppPrefs.state().setAppTheme("Dark") }
            // The test waits for that recomposition to settle before pressing Save.
            rule.waitForIdle()
            rule.onNodeWithText("Save").performClick()
            rule.waitForIdle()
            val red = primary()
            // Once saved, the primary colour must lean red; the message carries the sampled
            // colour.
            assertTrue("$red", red.red > red.blue)

            // Turning custom colour off re-enables dynamic colour, and the exclusion then holds
            // the other way round.
            rule.tap("Custom color")
            switchOf("Dynamic colors").assertIsEnabled()
            rule.tap("Dynamic colors")
            switchOf("Dynamic colors").assertIsOn()
            switchOf("Custom color").assertIsOff().assertIsNotEnabled()
        }
    }
}
