/*
 * Maps a colon-separated string to an ActionKind by testing the segment after the first colon. It
 * returns SHOW_GENERIC_ERROR when no known kind matches.
 */
package gr.bribenor.com.clickdelivery.data.model.response

fun String.mapToCustomAction(): ActionKind {
    // The input must contain a colon. Otherwise the array has one element and reading index 1
    // throws.
    val customAction = this.split(":").toTypedArray()
    return when {
        // Because contains also covers equals, the branches are tried in order and the first match
        // wins. For example, "x:SUBMIT_ORDER_NOW" yields SUBMIT_ORDER.
        customAction[1].equals(ActionKind.SUBMIT_ORDER.toString()) || customAction[1]
            .contains(
                ActionKind.SUBMIT_ORDER.toString()
            ) -> ActionKind.SUBMIT_ORDER

        customAction[1].equals(
            ActionKind.OPEN_PAYMENT_METHODS.toString()
        ) || customAction[1].contains(
            ActionKind.OPEN_PAYMENT_METHODS.toString()
        ) -> ActionKind.OPEN_PAYMENT_METHODS

        customAction[1].equals(ActionKind.DISMISS.toString()) || customAction[1].contains(
            ActionKind.DISMISS.toString()
        ) -> ActionKind.DISMISS

        else -> ActionKind.SHOW_GENERIC_ERROR
    }
}
