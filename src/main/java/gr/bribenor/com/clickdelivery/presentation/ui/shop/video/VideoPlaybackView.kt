package gr.bribenor.com.clickdelivery.presentation.ui.shop.video

import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * Missing from the tree; the view type of VideoPlaybackActivity. Its presenter calls nothing on
 * the view, so it adds no members.
 */
interface VideoPlaybackView : MvpView
