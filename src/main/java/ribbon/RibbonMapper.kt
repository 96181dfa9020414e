package ribbon

import badgeview.toViewModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.RibbonView
import ribbon2.Ribbon

/**
 * Null badges stay null here rather than becoming an empty list.
 */
fun Ribbon.toViewModel(): RibbonView.RibbonDataModel =
    RibbonView.RibbonDataModel(
        title = this.title,
        iconUrl = this.icon,
        backgroundUrl = this.background,
        badges = this.badges?.map { badge -> badge.toViewModel() }
    )
