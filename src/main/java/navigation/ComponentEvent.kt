package navigation

import app.navigation.Command

/**
 * Written from its caller (missing from the tree): an event a component reports, carried as a
 * command in its Events lists. Visit is the one SubscriptionStatusPresenter puts in the click
 * events of its update-success drawer.
 */
sealed class ComponentEvent : Command {
    class Visit : ComponentEvent()
}
