package app.navigation

/**
 * Written from its callers (missing from the tree): the command an unknown trigger action maps to;
 * it asks nothing of the screen.
 */
class NoOpCommand : Command
