package contextmenu

import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.channels.Channel
import session.ContextMenuSession

/**
 * A class that can be used to show  context menu items.
 */
public class ContextMenuHolder(
    private val scope: @Composable (ContextMenuSession, ContextMenuRequest, () -> Any?) -> Unit,
) : ContextMenuProvider {

    /** Mutex that is used to ensure that only one menu is shown. */
    private val mutatorMutex = MutatorMutex()

    /** The session of the context menu that is currently shown, or null. */
    private var menuState: MenuSession? by mutableStateOf(null)

    /** Shows a menu for [request] and suspends until the menu is dismissed. */
    override suspend fun showContextMenu(
        request: ContextMenuRequest,
    ) {
        MenuSession(
            request = request,
        ).also { menu ->
            mutatorMutex.mutate {
                menuState = menu
                try {
                    menu.awaitDismiss()
                } finally {
                    // Runs on dismissal and on cancellation, so state never points at a finished
                    // session.
                    menuState = null
                }
            }
        }
    }

    /** Composes the menu through [scope] while a menu is shown. */
    @Composable
    public fun composeContextMenu(content: () -> Any?) {
        val menu = menuState ?: return

        scope(menu, menu.request, content)
    }

    /** Dismisses the menu that is currently shown, if any. */
    public fun dismiss() {
        // This only signals the session. The suspended showContextMenu call clears menuState.
        menuState?.close()
    }

    /**
     * A session that resumes [awaitDismiss] when [close] is called.
     *
     * @param request The request this session was opened for.
     */
    private class MenuSession(
        val request: ContextMenuRequest,
    ) : ContextMenuSession {

        /** The signal telling the listener that it is time to exit. */
        private val dismissChannel = Channel<Unit>()

        /** Suspends until [close] is called from any thread. */
        suspend fun awaitDismiss() {
            dismissChannel.receive()
        }

        override fun close() {
            // The channel is rendezvous, so this succeeds only while awaitDismiss is suspended.
            // Otherwise the signal is dropped.
            dismissChannel.trySend(Unit)
        }
    }
}
