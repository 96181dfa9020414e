package gr.bribenor.com.clickdelivery.presentation.ui.address.region.select

import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * Written from its callers (RegionSelectFragment.kt implements it, RegionSelectPresenter.java, RegionSelectPresenterImpl.java call it);
 * members are the overrides found there.
 */
interface RegionSelectView : MvpView {
    fun setupAdapter(list: List<String>)
    fun setupHeader(titleRes: Int, hintRes: Int)
    fun goBack()
}
