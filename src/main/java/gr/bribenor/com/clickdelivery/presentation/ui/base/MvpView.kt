package gr.bribenor.com.clickdelivery.presentation.ui.base

/**
 * Marker for the view side of a presenter (BasePresenter.attachView); the screens that implement it
 * add their own members.
 */
interface MvpView
