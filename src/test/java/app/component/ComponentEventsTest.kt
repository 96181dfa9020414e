package app.component

import api.command.ApiCartValidateCommand
import app.event.Events
import app.navigation.CartValidateCommand
import app.navigation.DismissCommand
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/**
 * Rules of the server-driven components: a server command becomes the app's command with its
 * nested commands, a component tree yields its init commands depth-first, and list items are one
 * item per uuid.
 */
class ComponentEventsTest {

    /**
     * Only uuid, events and children vary between tests, and children become componentList, which
     * is the tree initCommands walks; the other fields are fixed because no test reads them.
     */
    private fun button(uuid: String, events: Events?, children: List<OfferComponent>? = null) =
        ButtonNavigationComponent(
            uuid = uuid, parent = null, events = events, componentList = children,
            tooltip = null, insets = null, style = null,
            title = "title", titleFloating = null, icon = "icon"
        )

    @Test
    fun serverCommandBecomesDomainCommandWithItsNestedCommands() {
        // The nested success entry shows the mapping recurses: the inner command's own null
        // success and empty failure must survive the conversion unchanged.
        val api = ApiCartValidateCommand(
            success = listOf(ApiCartValidateCommand(success = null, failure = emptyList())),
            failure = null
        )

        val command = api.toDomainCommand()

        // Equality here relies on CartValidateCommand comparing by value; null and emptyList()
        // stay distinct, so a mapping that turned one into the other would fail.
        assertEquals(
            CartValidateCommand(
                success = listOf(CartValidateCommand(success = null, failure = emptyList())),
                failure = null
            ),
            command
        )
    }

    @Test
    fun initCommandsAreCollectedFromTheWholeTreeDepthFirst() {
        // The three commands are told apart by their arguments, so the expected order proves which
        // node each came from.
        val first = DismissCommand(null, null)
        val second = CartValidateCommand(null, null)
        val third = DismissCommand(emptyList(), null)
        val leaf = button("leaf", Events(init = listOf(third)))
        val child = button("child", Events(init = listOf(second)), listOf(leaf))
        // The tree is root, then child, then leaf, and each node holds one init command, so a
        // depth-first walk that visits a parent before its children gives first, second, third.
        val root = button("root", Events(init = listOf(first)), listOf(child))

        assertEquals(listOf(first, second, third), root.initCommands)
    }

    @Test
    fun eventsWithoutCommandsCountAsNone() {
        // All four lists are present but empty, and the test expects the same null as for no
        // Events at all.
        val empty = Events(click = emptyList(), init = emptyList(), swipe = emptyList(), render = emptyList())
        val withClick = Events(click = listOf(DismissCommand(null, null)))

        assertNull(button("a", empty).actualEvents)
        assertNull(button("b", null).actualEvents)
        // assertSame, not assertEquals: a non-empty Events is handed back as the same instance,
        // not a copy.
        assertSame(withClick, button("c", withClick).actualEvents)
    }

    /**
     * text differs between compared items, so any equality that used it would fail the test.
     */
    private class Item(uuid: String, val text: String) : ComponentDataModel(uuid, null, null as ViewTooltip?)

    @Test
    fun listItemsAreTheSameWhenTheirUuidIs() {
        assertEquals(Item("u1", "one"), Item("u1", "changed"))
        assertEquals(Item("u1", "one").hashCode(), Item("u1", "changed").hashCode())
        assertNotEquals(Item("u1", "one"), Item("u2", "one"))
    }
}
