/*
 * These are the commands for a progress indicator. The show variants carry the target progress
 * model, and only ShowMinimumOrderProgress allows the delivery-conditions event to be null.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import app.domain.catalog.DeliveryConditionsStateUpdated

sealed class ProgressAction {
    data class ShowProgress(val targetProgressModel: ViewTargetProgressModel,
                            val event: DeliveryConditionsStateUpdated) : ProgressAction()

    data class ShowMinimumOrderProgress(val targetProgressModel: ViewTargetProgressModel,
                                        val event: DeliveryConditionsStateUpdated?) : ProgressAction()

    data class ShowDeliveryCostProgress(val targetProgressModel: ViewTargetProgressModel) :
            ProgressAction()

    /**
     * Reset and Dismiss carry no data, so each is a single shared instance.
     */
    object ResetProgress : ProgressAction()

    object DismissProgress : ProgressAction()
}
