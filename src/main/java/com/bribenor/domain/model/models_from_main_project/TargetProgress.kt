/*
 * A closed set of states for a cart progress indicator.
 */
package com.bribenor.domain.model.models_from_main_project

import app.domain.catalog.DeliveryConditionsStateUpdated

sealed class TargetProgress {

    object Idle : TargetProgress()

    object Hidden : TargetProgress()

    /**
     * The event may be null here, unlike ShowProgress, where it is required.
     */
    data class ShowMinimumOrderProgress(
        val event: DeliveryConditionsStateUpdated?
    ) : TargetProgress()

    data class ShowProgress(
        val event: DeliveryConditionsStateUpdated,
    ) : TargetProgress()
}
