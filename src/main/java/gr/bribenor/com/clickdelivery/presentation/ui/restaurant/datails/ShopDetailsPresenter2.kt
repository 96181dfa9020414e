/*
 * Presenter for the shop details screen: it pushes the stored shop info to the view, fills the map
 * with shop addresses, and turns the payment flags into a list of payment methods. The setup and
 * map paths both read the cached profile from shopUseCase.getShopProfileDataModel(). The chain
 * lookup is the only asynchronous path, and its subscription is added to compositeDisposable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.datails

import payment.PaymentMethod
import com.bribenor.domain.extensions.addIf
import com.bribenor.domain.model.models_from_main_project.DomainPaymentMethodsInfo
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoAddress
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import payment.PaymentMethodsService
import state.ComponentListState
import timber.log.Timber

class ShopDetailsPresenter2(
		private val paymentsUseCase: PaymentMethodsService,
		private val shopUseCase: ShopUseCase
): BasePresenter2<ShopDetailsView, ComponentListState>(ComponentListState()), ShopDetailsPresenter {

override fun setup() {
		  shopUseCase.getShopProfileDataModel()?.shop?.info?.also {
				  view?.showShopInfo(it)
			}

}

override fun getChainShops()  {
		val info = shopUseCase.getShopProfileDataModel()?.shop?.info

		// Chain shops are only searched when no delivery address has been selected
		if (info == null || !info.isChainModel() || CartManager.getInstance().hasSelectedAddress()){
				  val address = shopUseCase.getShopProfileDataModel()?.shop?.info?.address
				  address?.also {
						val list = ArrayList<DomainShopInfoAddress>()
						list.add(it)
						view?.setupMapWithAddresses(list)
			}
		} else {
				  // Both failure and an empty result fall back to the shop's own address, so the
				  // map still shows this shop.
				  shopUseCase
						.getChainShops()
						.subscribeBy(
								  onError = { Timber.e(it)
												val address = shopUseCase.getShopProfileDataModel()?.shop?.info?.address
												address?.also {
														val list = ArrayList<DomainShopInfoAddress>()
														list.add(it)
														view?.setupMapWithAddresses(list)
										}
									},
								  onSuccess = {
												if(it.isNotEmpty()) {
														  view?.setupMapWithAddresses(it)
													} else{
														 val address = shopUseCase.getShopProfileDataModel()?.shop?.info?.address
														 address?.also {
																val list = ArrayList<DomainShopInfoAddress>()
																list.add(it)
																view?.setupMapWithAddresses(list) }
														}
									})
						.addTo(compositeDisposable)
			}
}

override fun getSupportedPaymentMethods(paymentMethods: DomainPaymentMethodsInfo): List<PaymentMethod> {
		// Each method is passed to addIf with its flag, and the list follows this call order. For
		// example, if only cash and paypal are flagged, the result reads Paypal, then Cash,
		// whatever order the service returns.
		return buildList<PaymentMethod> {
				val availablePaymentMethods = paymentsUseCase.getAvailablePaymentMethods(paymentMethods)

				addIf(PaymentMethod.CreditCard, availablePaymentMethods.creditCard)
				addIf(PaymentMethod.GooglePay, availablePaymentMethods.googlePay)
				addIf(PaymentMethod.Revolut, availablePaymentMethods.revolut)
				addIf(PaymentMethod.Paypal, availablePaymentMethods.paypal)
				addIf(PaymentMethod.Cash, availablePaymentMethods.cash)
		}
}
}
