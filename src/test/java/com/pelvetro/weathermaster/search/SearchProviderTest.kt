/*
 * Checks the search-provider choice end to end. GeoNames is picked in the search screen's source
 * dialog and must still be selected after a relaunch. Its result for Tokyo must then be saved with
 * a time zone. The first launch shows that switching provider clears the old provider's results,
 * the second searches through GeoNames, and the saved rows are finally read straight from the
 * database.
 */
package com.pelvetro.weathermaster.search

import android.app.Application
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.pelvetro.weathermaster.MainActivity
import com.pelvetro.weathermaster.TestServer
import com.pelvetro.weathermaster.core.di.AppModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 4: the search provider is picked on the search screen, kept across restarts, and used. */
@RunWith(RobolectricTestRunner::class)
class SearchProviderTest {
    init {
        TestServer.server
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun geoNamesChosenIsKeptAndItsResultSavedWithTimeZone() {
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.mainClock.autoAdvance = false
            rule.await(hasText("Search for a City")).performClick()
            rule.search("Oslo")
            // Open-Meteo is the provider before any choice has been made.
            rule.await(hasText("Results provided by Open-Meteo"))
            rule.onNodeWithContentDescription("source").performClick()
            rule.await(hasText("GeoNames")).performClick()
            rule.onNodeWithText("Save").performClick()
            // After the provider changes, the Open-Meteo results for Oslo are gone rather than
            // kept.
            rule.await(hasText("No places found"))
            rule.onNodeWithText("Oslo, Norway").assertDoesNotExist()
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.mainClock.autoAdvance = false
            rule.await(hasText("Search for a City")).performClick()
            // A fresh launch starts with no results, and the dialog is opened only to read back
            // the stored choice.
            rule.await(hasText("No places found"))
            rule.onNodeWithContentDescription("source").performClick()
            rule.await(hasText("GeoNames")).assertIsSelected()
            // Cancel leaves the stored choice as it was.
            rule.onNodeWithText("Cancel").performClick()

            rule.search("Tokyo")
            rule.await(hasText("Results provided by GeoNames"))
            rule.await(hasText("Tokyo, Japan")).performClick()
            rule.await(hasText("Save")).performClick()
            rule.await(hasText("Tokyo, Tokyo, Japan"))
        }
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The database is opened directly once the activity has closed. Only Tokyo may be stored,
        // paired with the Asia/Tokyo time zone.
        val db = AppModule.provideDatabase(app)
        val saved = runBlocking { db.locationsDao().getLocations().first() }
        db.close()
        assertEquals(listOf("Tokyo" to "Asia/Tokyo"), saved.map { it.name to it.timezone })
    }
}
