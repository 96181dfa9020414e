/*
 * Turns an Action2 into a favorite request: AddAction gives "add" and RemoveAction gives "remove".
 */
package api.request

import app.Action2 as Action

fun Action.toRequest(): ApiFavoriteRequest = when (this) {
    Action.AddAction -> ApiFavoriteRequest("add")
    Action.RemoveAction -> ApiFavoriteRequest("remove")
}
