/*
 * As a Kotlin object, the server starts on first access only, and the host property is set before
 * that first caller receives it.
 */
package com.pelvetro.weathermaster

import com.pelvetro.weathermaster.core.network.ApiHosts
import stubs.StubServer

/** Starts the stand-in server of stubs/ once per class loader and points every API of the app at it. */
object TestServer {
    val server: StubServer = StubServer.start().also { System.setProperty(ApiHosts.PROPERTY, it.baseUrl) }
}
