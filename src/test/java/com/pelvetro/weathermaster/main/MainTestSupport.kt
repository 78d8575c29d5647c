/*
 * Gives the main-screen tests direct access to the app's database, a way to age stored weather,
 * and a finder for the sources chip's button. It also provides a JUnit rule that puts an HTTP
 * proxy between the app and TestServer. The rule takes over ApiHosts.PROPERTY in before and
 * restores it in after. Inside a test, the proxy can count requests, stall them through a latch or
 * refuse them, while forwarding everything else unchanged in path and query.
 */
package com.pelvetro.weathermaster.main

import android.app.Application
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.pelvetro.weathermaster.TestServer
import com.pelvetro.weathermaster.core.di.AppModule
import com.pelvetro.weathermaster.core.network.ApiHosts
import com.pelvetro.weathermaster.data.local.WeatherMasterDatabase
import com.pelvetro.weathermaster.data.repository.LocationsRepository
import com.sun.net.httpserver.HttpServer
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource

/** Runs [block] on the app's database file, opened beside the app's own instance. */
fun <T> withDatabase(block: suspend (WeatherMasterDatabase) -> T): T = runBlocking {
    // Each call opens its own database instance and closes it in finally, even when block throws.
    // runBlocking lets suspending DAO calls run from plain test code.
    val db = AppModule.provideDatabase(ApplicationProvider.getApplicationContext<Application>())
    try {
        block(db)
    } finally {
        db.close()
    }
}

fun WeatherMasterDatabase.locations() =
    LocationsRepository(locationsDao(), airQualityDao(), ApplicationProvider.getApplicationContext())

/** Makes the stored weather of [locationId] look fetched [minutes] earlier. */
fun ageStoredWeather(locationId: String, minutes: Int) = withDatabase {
    // Subtracting instead of setting keeps the offset relative to the real fetch time: minutes =
    // 10 takes 600,000 ms off. The product is a Long, so large minute counts do not overflow Int.
    it.openHelper.writableDatabase.execSQL(
        "UPDATE weather_current SET lastUpdatedInMilli = lastUpdatedInMilli - ? WHERE locationId = ?",
        arrayOf<Any>(minutes * 60_000L, locationId)
    )
}

/** The sources chip's button beside the shown source name, which opens the sources dialog. */
fun ComposeTestRule.sourcesChip(sourceName: String): SemanticsNodeInteraction {
    // This fails unless exactly one node shows sourceName.
    val name = onNodeWithText(sourceName).fetchSemanticsNode().boundsInRoot
    // The button must share the name's top edge and start at most 8 pixels past its right edge.
    // For example, a name ending at x = 200 accepts a clickable node whose left edge is anywhere
    // from 200 to 208.
    return onNode(hasClickAction() and SemanticsMatcher("beside $sourceName") {
        it.boundsInRoot.top == name.top && it.boundsInRoot.left in name.right..name.right + 8f
    })
}

/**
 * A proxy in front of the stand-in that the app talks to while this rule runs: it records the
 * requested paths, can hold the answers back ([hold]/[release], a slow network) or [stop] (a
 * server that is down).
 */
class GatedServer : ExternalResource() {
    /**
     * Handler threads append to this concurrently, hence the synchronized list. Tests clear it
     * just before the action whose requests they want to count.
     */
    val paths: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * The latch starts open (count 0), so requests pass straight through until hold is called. It
     * is volatile because hold replaces it from the test thread while handler threads read it.
     */
    @Volatile private var gate = CountDownLatch(0)
    /**
     * Port 0 takes a free ephemeral port on loopback, and the real port is read back when the
     * property is set.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    override fun before() {
        // Daemon threads mean that a handler still parked on the gate cannot keep the test JVM
        // alive.
        server.executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        server.createContext("/") { exchange ->
            paths += exchange.requestURI.path
            // The path is recorded before the wait, so a held request has already been counted.
            gate.await()
            val target = URL(TestServer.server.baseUrl.trimEnd('/') + exchange.requestURI).openConnection() as HttpURLConnection
            val status = target.responseCode
            // Error statuses carry their body on errorStream, which may be null. Either way, a
            // missing body becomes an empty array.
            val body = (if (status < 400) target.inputStream else target.errorStream)?.use { it.readBytes() } ?: ByteArray(0)
            exchange.responseHeaders.add("Content-Type", target.contentType ?: "application/json")
            // For HttpServer, a length of -1 declares a response with no body; otherwise the exact
            // byte count is sent.
            exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // From here on, the app's API base points at this proxy.
        System.setProperty(ApiHosts.PROPERTY, "http://127.0.0.1:${server.address.port}/")
    }

    override fun after() {
        // Releasing first lets any handler still held finish before the server stops.
        release()
        // runCatching keeps a failing stop from skipping the property reset below.
        runCatching { server.stop(0) }
        System.setProperty(ApiHosts.PROPERTY, TestServer.server.baseUrl)
    }

    fun hold() {
        // A fresh latch with count 1 makes every later request wait in its handler until release
        // counts it down.
        gate = CountDownLatch(1)
    }

    fun release() = gate.countDown()

    /**
     * Stops the server, so the app's next request cannot connect; after still restores the
     * property.
     */
    fun stop() = server.stop(0)
}
