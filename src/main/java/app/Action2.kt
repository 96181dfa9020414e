/*
 * Closed set of two actions, each carrying the string "add" or "remove".
 */
package app

sealed class Action2(val action: String) {

    object AddAction : Action2("add")
    object RemoveAction : Action2("remove")

}
