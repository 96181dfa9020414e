/*
 * Builds the shop list header from state held by the ShopListInteractor base class. The subtitle
 * text and icon depend on subtitleType, and a header model is returned only when the toolbar title
 * is non-empty. Navigation header components come from shopListUseCase.getHeaderData and are kept
 * in headerComponents once a request succeeds, so later reads return that value without another
 * request.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.component.command.DynamicListSubtitle
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.shop.list.ShopListUseCase
import app.domain.result.ApiError
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString
import gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_header.DynamicHeaderView
import gr.bribenor.com.clickdelivery.utils.UiHelper
import io.reactivex.rxjava3.core.Single

class DefaultHeaderInteractor(
    cartUseCase: CartUseCase,
    shopListUseCase: ShopListUseCase
) : ShopListInteractor(cartUseCase, shopListUseCase) {

    /**
     * Holds the first successful getHeaderData result; it stays null until a subscribed request
     * succeeds and is not cleared here.
     */
    private var headerComponents: ApiError? = null

    override val toolbarSubtitle: String?
        get() = when {
            // ADDRESS subtitles fall back from the selected address's short form to the area name
            // to an empty string, so this branch never yields null.
            subtitleType == DynamicListSubtitle.SubtitleType.ADDRESS.value ->
                cartUseCase.selectedAddress()?.addressShortened ?: area?.name ?: ""
            subtitleType == DynamicListSubtitle.SubtitleType.CUSTOM.value -> subtitle
            else -> null
        }

    private val subtitleIconRes: Int?
        get() {
            // The return inside the let chain exits the getter with the drawable; a missing
            // address, missing label or PERSONAL label falls through to null.
            if (subtitleType == DynamicListSubtitle.SubtitleType.ADDRESS.value) {
                // Personal addresses get no label icon
                cartUseCase.selectedAddress()?.addressLabel
                    ?.takeIf { it != DomainAddress.Label.PERSONAL }
                    ?.let { UiHelper.drawableRes(it) }?.let { return it }
            }
            return null
        }

    override val headerDataModel: DynamicHeaderView.DataModel? get() {
        val toolbarTitle = toolbarTitle
        // An empty title means no header at all, and the presenter then inserts nothing.
        if (toolbarTitle.isNotEmpty()) {
            return DynamicHeaderView.DataModel(
                title = ViewTextString(toolbarTitle),
                subtitle = toolbarSubtitle ?: "",
                subtitleIconRes = subtitleIconRes,
                subtitleIsActionable = isSubtitleActionable
            )
        }
        return null
    }

    override val navigationHeaderComponents: Single<ApiError>?
        get() {
            val ci = headerComponents
            if (ci != null) {
                // A cached value is wrapped directly, so no request is made.
                return Single.just(ci)
            }
            val navigationVtId = navigationButtonView
            return if (navigationVtId != null) {
                // The cache is filled only when the Single is subscribed and succeeds, so after a
                // failure the next read tries the request again.
                shopListUseCase.getHeaderData(navigationVtId)
                    .doOnSuccess {
                        headerComponents = it
                    }
            } else {
                // With no navigation button value there is nothing to load, and the presenter
                // returns early.
                null
            }
        }

}
