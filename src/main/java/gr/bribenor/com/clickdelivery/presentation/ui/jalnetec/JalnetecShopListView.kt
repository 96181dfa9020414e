package gr.bribenor.com.clickdelivery.presentation.ui.jalnetec

import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * View side of JalnetecShopListPresenter2 (JalnetecShopListBottomSheet). The presenter only posts
 * the selected offer, so the view adds just the content-loaded hook the sheet calls through to.
 * Written from its implementer.
 */
interface JalnetecShopListView : MvpView {
    fun contentLoaded() {}
}
