/*
 * Wraps one action string in a data class with value equality.
 */
package app.snackbar

data class SnackViewActionCommand(val action: String)
