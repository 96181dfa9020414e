package app.navigation

/**
 * A command the server (or the app itself) sends to a screen: a Destination to open, a
 * TriggerCommand to run an action, or one of the component commands in this package.
 */
interface Command
