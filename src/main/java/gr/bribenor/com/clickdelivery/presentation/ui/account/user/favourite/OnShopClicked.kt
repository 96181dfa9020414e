/*
 * UI intent carrying the id of the shop the user clicked.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class OnShopClicked(
    val id: Long
) : BaseViewModel.UiIntent
