/*
 * Extension steps on ComposeTestRule shared by the settings tests: waits that end when some text
 * appears, and taps that scroll the node into view and then wait for idle. The taps look nodes up
 * by text that only shows once data has loaded, so a test calls waitForWeather or waitForText
 * before them. cachedWeather reads the stored weather through the app's own database and
 * repository, so tests can compare the screen with the numbers behind it.
 */
package com.pelvetro.weathermaster.settings

import android.app.Application
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.pelvetro.weathermaster.core.di.AppModule
import com.pelvetro.weathermaster.core.model.domain.weather.Weather
import kotlinx.coroutines.runBlocking

/** Steps a user takes through the settings and daily screens, and the weather the app has cached. */
fun ComposeTestRule.waitForWeather() =
    waitUntil(20_000) { onAllNodesWithText("Today", substring = true).fetchSemanticsNodes().isNotEmpty() }

/** Waits for [text], which a screen shows once it has read it from the database or the server. */
fun ComposeTestRule.waitForText(text: String) =
    waitUntil(10_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

/**
 * Opens day [index] of the main screen's daily list and waits for what its page reads from the
 * database: the weather (London's header) and the blocks (the wind block).
 */
fun ComposeTestRule.openDay(index: Int) {
    // Day rows are the clickable nodes whose text contains "° / " (max / min), so index counts
    // those rows from the top; scrolling first lets rows below the fold be clicked.
    onAllNodes(hasClickAction() and hasText("° / ", substring = true))[index].performScrollTo().performClick()
    waitForText("London")
    waitForText("Wind")
}

/**
 * Taps the settings button, the last one in the main screen's search bar showing [place] (the
 * button has only a tooltip, no label).
 */
fun ComposeTestRule.openSettings(place: String = LONDON) {
    // onNodeWithText fails when the label matches more than one node, so place must be unique on
    // screen; if the bar's child order changes, onLast clicks a different button.
    onNodeWithText(place).performScrollTo().onChildren().onLast().performClick()
    waitForIdle()
}

const val LONDON = "London, England, United Kingdom"

fun ComposeTestRule.tap(text: String) {
    onNodeWithText(text).performScrollTo().performClick()
    waitForIdle()
}

fun ComposeTestRule.navigateUp() {
    onNodeWithContentDescription("Navigate up").performClick()
    waitForIdle()
}

/** Opens the dialog of the option tile [tile], picks [option] and saves. */
fun ComposeTestRule.choose(tile: String, option: String) {
    tap(tile)
    // Both lookups are limited to nodes inside the dialog, so the option and Save are not confused
    // with the tile text that stays on screen behind it.
    onNode(hasText(option) and hasAnyAncestor(isDialog())).performClick()
    onNode(hasText("Save") and hasAnyAncestor(isDialog())).performClick()
    waitForIdle()
}

fun ComposeTestRule.pixel(x: Int, y: Int): Color = onRoot().captureToImage().toPixelMap()[x, y]

/** The weather the app cached for [locationId], read from its database file. */
fun cachedWeather(locationId: String): Weather = runBlocking {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val db = AppModule.provideDatabase(app)
    // The database is closed in finally even when the lookup throws; the !! makes a missing cache
    // fail the test instead of returning null.
    try {
        AppModule.provideLocationsRepository(db.locationsDao(), db.airQualityDao(), app).getWeatherForLocation(locationId)!!
    } finally {
        db.close()
    }
}
