/*
 * Launches MainActivity under Robolectric with the stub server running, waits for the UI to settle
 * and prints the complete semantics tree. main runs that single test through JUnitCore, so it can
 * be started as a plain program.
 */
package com.pelvetro.weathermaster

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start: launches MainActivity under Robolectric, against the stand-in server of
 * stubs/, and prints what the screen shows (its semantics tree).
 */
@RunWith(RobolectricTestRunner::class)
class ScreenPrinter {
    init {
        TestServer.server
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun printScreen() {
        rule.waitForIdle()
        // maxDepth of Int.MAX_VALUE prints every nested node.
        println(rule.onRoot().printToString(maxDepth = Int.MAX_VALUE))
    }
}

fun main() {
    // Each failure's stack trace is printed first, and the exit status is 0 only when the test
    // passed.
    val result = JUnitCore.runClasses(ScreenPrinter::class.java)
    result.failures.forEach { println(it.trace) }
    System.exit(if (result.wasSuccessful()) 0 else 1)
}
