package app.navigation

/**
 * Written from its callers (missing from the tree): the action a TriggerCommand carries; the
 * Action2 cases implement it.
 */
interface CommandAction
