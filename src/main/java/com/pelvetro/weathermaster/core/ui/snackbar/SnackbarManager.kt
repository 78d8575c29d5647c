/*
 * Queues snackbar messages from any caller for one consumer. show wraps a string resource, its
 * format arguments and an optional action in a SnackbarEvent and pushes it into an unbounded
 * channel, and events hands them out in order to whoever collects it.
 */
package com.pelvetro.weathermaster.core.ui.snackbar

import androidx.annotation.StringRes
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.staticCompositionLocalOf
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** One snackbar message: a string resource with its format arguments and an optional action. */
class SnackbarEvent(
    @StringRes val messageResource: Int,
    val messageArgs: Array<out Any>,
    val actionLabel: String?,
    val onAction: (() -> Unit)?
)

/**
 * App-wide snackbar queue: anything (view models included) calls [show], and the app shell
 * collects [events] and shows each one in the current screen's snackbar host.
 */
object SnackbarManager {
    private val channel = Channel<SnackbarEvent>(Channel.UNLIMITED)
    /**
     * receiveAsFlow gives each event to only one collector, and events sent before anyone collects
     * wait in the channel.
     */
    val events: Flow<SnackbarEvent> = channel.receiveAsFlow()

    fun show(
        @StringRes messageResource: Int,
        vararg messageArgs: Any,
        actionLabel: String? = null,
        onAction: (() -> Unit)? = null
    ) {
        // With an unlimited buffer, trySend neither suspends nor drops while the channel is open,
        // so show can be called from non-suspending code.
        channel.trySend(SnackbarEvent(messageResource, messageArgs, actionLabel, onAction))
    }
}

val LocalSnackbarHostState = staticCompositionLocalOf<SnackbarHostState> {
    // Reading this in a composition that has no provider throws with this message.
    error("SnackbarHostState not provided")
}
