package gr.bribenor.com.clickdelivery.presentation.views.v3.common

/**
 * Marks a component holder that takes part in the list's pull-and-release edge effect.
 */
interface PullReleasable
