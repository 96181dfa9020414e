package gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.reject

/**
 * Callbacks of the jalnetec confirmation and two-button sheets.
 * Dismissing the confirmation sheet is optional to handle.
 */
interface JalnetecRejectListener {
    fun onJalnetecReject()

    fun onJalnetecAccepted()

    fun onJalnetecConfirmationDismiss() {
    }
}
