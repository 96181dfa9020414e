/*
 * Converts a domain ribbon into the shop ribbon view's data model, copying title, icon and
 * background unchanged.
 */
package ribbon

import app.badgeview.toViewModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.RibbonView
import ribbon2.DomainRibbon as Ribbon

/**
 * Each badge is mapped on its own; a null badge list stays null.
 */
fun Ribbon.toViewModel(): RibbonView.DataModel =
    RibbonView.DataModel(
        title = this.title,
        icon = this.icon,
        background = this.background,
        badges = this.badges?.map { badge -> badge.toViewModel() }
    )
