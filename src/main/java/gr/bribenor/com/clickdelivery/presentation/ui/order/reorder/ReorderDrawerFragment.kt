/*
 * Shows the items of a past order so the user can change quantities and add them to the cart. The
 * fragment builds the list through ComponentsDelegate with a RestaurantAdapter. It forwards
 * quantity commands and max-quantity stream requests to the presenter, which reports back through
 * the view methods here. The order id travels in the fragment arguments and is passed to
 * presenter.init once the view exists. The add button starts disabled and is toggled by
 * updateAddButton. A successful add closes the screen through back navigation, and so does a
 * dismissed error dialog.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.order.reorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import app.domain.catalog.CategoryModel
import app.domain.catalog.MaxQuantityInfo
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ReorderDrawerBinding
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.shared.ShopProfileListener
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopProfileViewHolder.HeaderAction
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.extensions.removeSupportAnimations
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import injection.InjectableContext
import io.reactivex.rxjava3.core.Flowable
import javax.inject.Inject
import app.navigation.Command
import app.shop.ShopItem

@AndroidEntryPoint
class ReorderDrawerFragment : Hilt_ReorderDrawerFragment<ReorderDrawerBinding, LauncherView, ReorderDrawerPresenter, ReorderDrawerPresenter2>(),
    LauncherView,
    CustomSimpleToolbar.ToolbarListener,
    ComponentsDelegate.ComponentsCallbacks,
    InjectableContext {

    @Inject
    lateinit var componentsDelegate: ComponentsDelegate

    /**
     * Only command execution and the creating or removing of max-quantity streams reach the
     * presenter, and every other list interaction is ignored on this screen. While presenter is
     * null, the forwarded calls are dropped too.
     */
    private val listener = object : RestaurantAdapter.RestaurantCallbacks {
        override fun executeCommand(command: Command) {
            presenter?.onExecuteCommand(command)
        }

        override fun getFlowable(item: ShopItem?, position: Int): Flowable<MaxQuantityInfo>? = presenter?.getFlowable(item, position)

        override fun onAction(action: HeaderAction) = Unit

        override fun onCategorySelected(category: CategoryModel, position: Int) = Unit
        override fun onCategoryInfoSelected(category: CategoryModel) = Unit
        override fun onConsentCategorySelected(category: CategoryModel) = Unit
        override fun onMenuItemSelected(item: Product) = Unit
        override fun onOfferSelected(offer: Offer) = Unit
        override fun onUnavailableItemSelected(category: CategoryModel) = Unit
        override fun onCartItemSelected(product: CartProduct?) = Unit
        override fun removeFlowable(item: ShopItem?, position: Int) {
            presenter?.removeFlowable(item, position)
        }

        override fun showAllergens() = Unit
        override fun onPreviousOrderSelected(userOrder: DomainUserOrder) = Unit
    }

    override val delegateForViewCallbacks: ComponentsDelegate get() {
        return componentsDelegate
    }

    override val screenType: String get() {
        return "reorder_details"
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ReorderDrawerBinding {
        return ReorderDrawerBinding.inflate(inflater, container, false)
    }

    companion object {
        private const val ARG_ORDER_ID = "arg_order_id"

        /**
         * Stores the order id in the arguments Bundle, which Android keeps when the fragment is
         * recreated, so onViewCreated can read it back.
         */
        fun newInstance(orderId: Long): ReorderDrawerFragment {
            return ReorderDrawerFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_ORDER_ID, orderId)
                }
            }
        }
    }

    override fun setupAdapter(entries: List<ComponentDataModel>) {
        // Does nothing when the binding or its list is null. The delegate is set up with the
        // adapter type and callbacks before setComponents hands it the entries. Swipe handling is
        // wired through ShopProfileListener using the same callbacks.
        binding?.let {
            it.list?.apply {
                componentsDelegate.setup(
                    this@ReorderDrawerFragment,
                    presenterCallbacks = null,
                    recyclerView = this,
                    toggleKey = null,
                    adapterType = RestaurantAdapter::class.java,
                    adapterOptions = listener
                )
                removeSupportAnimations()
                ItemTouchHelper(ShopProfileListener(listener)).attachToRecyclerView(this)
                componentsDelegate.setComponents(entries)
            }
        }
    }

    /**
     * This class inherits these members from more than one supertype, so Kotlin requires an
     * override here. Each one explicitly uses the LauncherView implementation.
     */
    override fun handleCommand(command: Command) {
        super<LauncherView>.handleCommand(command)
    }

    override fun searchClicked() {
        super<LauncherView>.searchClicked()
    }

    override fun toolbarHeaderClicked() {
        super<LauncherView>.toolbarHeaderClicked()
    }

    override fun hasComponentsWithUuid(uuid: String): Boolean = super<LauncherView>.hasComponentsWithUuid(uuid)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDefaultStatusBarTextColor()
        binding?.apply {
            with(addButton) {
                // Stays disabled until the presenter reports, through updateAddButton, that at
                // least one item has a quantity.
                isEnabled = false
                setOnClickListener {
                    presenter?.onAddButtonClicked()
                }
            }
            toolbar.apply {
                setToolBarTitle(StringResourceIds.reorder_title)
                setToolBarTitleVisibility(true)
                // As the toolbar's listener, the fragment receives back-arrow clicks and handles
                // them by navigating back.
                listener = (this@ReorderDrawerFragment)
            }
        }
        // Without arguments the presenter is never initialised and nothing loads. A missing key
        // falls back to order id 0.
        arguments?.let {
            val orderId = it.getLong(ARG_ORDER_ID, 0L)
            presenter?.init(orderId)
        }
    }

    override fun updateAddButton(hasItemWithQuantity: Boolean) {
        binding?.addButton?.apply {
            isEnabled = hasItemWithQuantity
        }
    }

    override fun showLoading() {
        binding?.progress?.visible(true)
    }

    override fun dismissLoading() {
        binding?.progress?.visible(false)
    }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    override fun onSubtitleClicked() = Unit
    override fun onEmptyState(isEmpty: Boolean) = super<LauncherView>.onEmptyState(isEmpty)

    /**
     * Called right after the products are added, so back navigation closes the reorder screen.
     */
    override fun onSuccessfullyCartUpdated() {
        activity?.onBackPressed()
    }

    /**
     * Used both for a failed load and for an empty result. The list and the add button are hidden
     * so that only the error dialog remains.
     */
    override fun onReorderError() {
        binding?.list?.visible(false)
        binding?.addButton?.visible(false)
        showErrorDialog(
            title = StringResourceIds.failure,
            description = StringResourceIds.generic_error
        )?.apply {
            // Closes the screen hosting the dialog once it is dismissed
            setBottomSheetDismissListener(object : BaseBottomSheet.OnBottomSheetDismissListener {
                override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetDismissState) {
                    activity?.onBackPressed()
                }
            })
        }
    }
}
