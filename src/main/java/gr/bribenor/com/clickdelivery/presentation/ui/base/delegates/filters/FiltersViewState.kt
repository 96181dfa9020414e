/*
 * Bundles a filter control's title resource, its animation, visibility, counter and loading
 * streams, and its click handler.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters

import io.reactivex.rxjava3.core.Flowable

data class FiltersViewState constructor(
    val titleRes: Int,
    val animationFlowable: Flowable<FilterRange>,
    val visibilityFlowable: Flowable<Boolean>,
    val counterFlowable: Flowable<Int>,
    val loadingFlowable: Flowable<Boolean>,
    val onClick: () -> Unit,
)
