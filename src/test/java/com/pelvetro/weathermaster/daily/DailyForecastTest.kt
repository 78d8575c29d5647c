/*
 * Drives the real app under Robolectric with native graphics to check the daily page. Opening a
 * day from the main list, then tapping another day tab, must redraw the selected tab, header,
 * hourly card and wind block for that day. Each of these is checked against the cached weather for
 * London. A long-press drag then moves the wind block above the UV block, and the order must still
 * hold after leaving and reopening the page. Tabs, the hourly card and the blocks are found
 * through semantics: scroll axes, click actions and on-screen text.
 */
package com.pelvetro.weathermaster.daily

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import com.pelvetro.weathermaster.AppTestSupport
import com.pelvetro.weathermaster.MainActivity
import com.pelvetro.weathermaster.TestServer
import com.pelvetro.weathermaster.settings.cachedWeather
import com.pelvetro.weathermaster.settings.navigateUp
import com.pelvetro.weathermaster.settings.openDay
import com.pelvetro.weathermaster.settings.waitForWeather
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.roundToInt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Job 9: a day of the main screen's list opens its daily page; tabs switch the day; block order is kept. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1000dp")
class DailyForecastTest {
    /**
     * Field initialisers and init blocks run in order, so this runs before the rule property.
     * Touching the object initialises it, and London is stored before the activity starts.
     */
    init {
        TestServer.server
        AppTestSupport.saveLocations(AppTestSupport.london)
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Any node that scrolls horizontally; both the day tab strip and the hourly card match it.
     */
    private val scrollsSideways = SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange)
    /**
     * A day tab is a clickable direct child of a sideways-scrolling strip.
     */
    private val dayTab = hasClickAction() and hasParent(scrollsSideways)
    /**
     * The hourly card's row is told apart from the tab strip because its parent also holds the
     * "Hourly forecast" heading.
     */
    private val hourlyRow = scrollsSideways and hasParent(hasAnyChild(hasText("Hourly forecast")))

    @Test
    fun dayTabsSwitchTheDayAndBlockOrderIsKept() {
        rule.waitForWeather()
        rule.openDay(2)
        assertDayShown(2)
        // The second tab on screen, so day index 1 must become the selected one.
        rule.onAllNodes(dayTab)[1].performClick()
        rule.waitForIdle()
        assertDayShown(1)

        // A long press on a block starts its drag: the wind block is moved above the UV block.
        scrollToBlocks()
        // Positive while the wind block sits below the UV block; the drag must cover this gap.
        val distance = top("Wind") - top("UV index")
        rule.onNodeWithText("Wind").performTouchInput {
            down(center)
            // Waiting past the long-press timeout before moving is what starts the drag; an
            // earlier move would scroll instead.
            advanceEventTime(viewConfiguration.longPressTimeoutMillis + 100)
            // Twenty steps of -(distance + 20) / 20 move the finger distance + 20 px up. With a
            // 300 px gap, each step is -16 and the total is -320, ending 20 px above the UV
            // block's top.
            repeat(20) { moveBy(Offset(0f, -(distance + 20) / 20)) }
            up()
        }
        rule.waitForIdle()
        assertTrue(top("Wind") < top("UV index"))

        // Leaving and reopening the page rebuilds it, so the order below can only hold if the drag
        // was saved.
        rule.navigateUp()
        rule.openDay(2)
        assertTrue(top("Wind") < top("UV index"))
    }

    /**
     * Vertical position in root coordinates, so blocks can be compared wherever the page is
     * scrolled.
     */
    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().positionInRoot.y

    /** Scrolls the daily page until the blocks are on screen. */
    private fun scrollToBlocks() {
        // Scrolls the first vertical scroller by the UV block's top minus 150, which leaves that
        // block about 150 px below the top of the screen.
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))[0]
            .performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, top("UV index") - 150f) }
        rule.waitForIdle()
    }

    /** The tab of day [index] is the one drawn in its own colour; the header, hourly card and wind block show that day. */
    private fun assertDayShown(index: Int) {
        val weather = cachedWeather(AppTestSupport.london.id)
        val day = weather.daily[index]
        val image = rule.onRoot().captureToImage().toPixelMap()
        // Tabs scrolled past the right edge are dropped, so no pixel outside the captured image is
        // read.
        val tabs = rule.onAllNodes(dayTab).fetchSemanticsNodes().map { it.boundsInRoot }.filter { it.right <= image.width }
        // Samples one pixel 5 px below each tab's top edge, at its centre, as that tab's colour.
        val colours = tabs.map { image[it.center.x.toInt(), it.top.toInt() + 5] }
        // Keeps the indices whose colour no other tab shares. With colours [A, B, A, A] this gives
        // [1], so exactly the selected tab must differ.
        assertEquals(listOf(index), colours.indices.filter { i -> colours.count { it == colours[i] } == 1 })

        val zone = ZoneId.of(weather.location.timezone)
        // The day's start formatted in the location's own zone, since the header shows the local
        // date (for example "March 4").
        val date = DateTimeFormatter.ofPattern("MMMM d", Locale.ENGLISH).format(Instant.ofEpochMilli(day.time).atZone(zone))
        val header = rule.onNodeWithText("London").onSiblings().fetchSemanticsNodes().flatMap { texts(it) }
        assertTrue("$date in $header", header.any { date in it })
        assertTrue(header.containsAll(listOf("${day.temperatureMax.roundToInt()}°", "${day.temperatureMin.roundToInt()}°")))

        // The latest hour at or before the day's start is the first hour the card is expected to
        // show.
        val firstHour = weather.hourly.sortedBy { it.time }.last { it.time <= day.time }
        val hourly = texts(rule.onNode(hourlyRow).fetchSemanticsNode())
        // The first text ending in a degree sign is taken as the card's first hour temperature.
        assertEquals("${firstHour.temperature!!.roundToInt()}°", hourly.first { it.endsWith("°") })

        val wind = rule.onNodeWithText("Wind").onSiblings().fetchSemanticsNodes().flatMap { texts(it) }
        assertTrue("${day.windSpeed} in $wind", "${day.windSpeed!!.roundToInt()}" in wind)
    }

    /**
     * Collects this node's text and all its descendants' text, depth first, so a label's value can
     * be found among its siblings' children.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
