/*
 * Checks that the global SnackbarManager keeps events shown before anyone collects them. It also
 * checks that they are delivered once and in order, with message arguments, action label and
 * callback carried through unchanged.
 */
package com.pelvetro.weathermaster.core.ui.snackbar

import com.pelvetro.weathermaster.R
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SnackbarManagerTest {
    @Test
    fun eventsShownBeforeCollectionArriveOnceInOrderWithArgsAndAction() = runBlocking {
        var actions = 0
        SnackbarManager.show(R.string.weather_refresh_delay)
        SnackbarManager.show(R.string.error_network, "Oslo", 3, actionLabel = "Retry") { actions++ }

        // withTimeout turns a lost event into a failure after two seconds instead of a hung test,
        // and take(2) ends collection once both events arrive.
        val events = withTimeout(2_000) { SnackbarManager.events.take(2).toList() }
        assertEquals(R.string.weather_refresh_delay, events[0].messageResource)
        assertEquals(0, events[0].messageArgs.size)
        assertNull(events[0].actionLabel)
        assertNull(events[0].onAction)
        assertEquals(R.string.error_network, events[1].messageResource)
        assertArrayEquals(arrayOf<Any>("Oslo", 3), events[1].messageArgs)
        assertEquals("Retry", events[1].actionLabel)
        // Invoking the stored callback runs the lambda given to show, which is how the counter
        // reaches 1.
        events[1].onAction!!.invoke()
        assertEquals(1, actions)

        // Consumed events are not delivered again to a later collector.
        SnackbarManager.show(R.string.error_server)
        assertEquals(R.string.error_server, withTimeout(2_000) { SnackbarManager.events.take(1).toList() }.single().messageResource)
    }
}
