/*
 * Shows an offer screen, either for a new offer or for editing one already in the cart, depending
 * on which extra the launching intent carries. For a cart offer, it matches each tier slot to one
 * of the cart's products that has the same offer line, then gives the OfferFragment that map and
 * the cart index. While started, it listens on the EventBus for fragment events. Those events add
 * or replace the offer in CartManager, open a product detail fragment for a tier, or relay a
 * finished product action. The add and edit paths both make the selected shop equal the viewing
 * shop, then set RESULT_OK and finish.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import androidx.fragment.app.FragmentManager
import com.venturegeeks.efood.R
import gr.bribenor.com.clickdelivery.data.domain.OfferModel
import gr.bribenor.com.clickdelivery.data.domain.OfferTierModel
import gr.bribenor.com.clickdelivery.data.model.CartOffer
import gr.bribenor.com.clickdelivery.data.model.CartProduct
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import transition.TransitionType
import gr.bribenor.com.clickdelivery.events.CartProductEvent
import gr.bribenor.com.clickdelivery.features.shop.menu.item.MenuItemDetailFragments
import gr.bribenor.com.clickdelivery.features.shop.menu.product.add.events.ProductAddedEvent
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.utils.rx.MainThreadScheduler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.parceler.Parcels
import rx.Observable
import rx.functions.Action1

class OfferActivity : BaseActivity() {
    /**
     * Read only from EXTRA_OFFER. If both offer extras are present, this one wins and cartOffer
     * stays null.
     */
    private var offer: OfferModel? = null
    private var cartOffer: CartOffer? = null
    /**
     * Position of the edited offer inside the cart. It defaults to 0 when the extra is absent.
     */
    private var cartIndex: Int = 0

    /**
     * Carries the product and its tier slot position to other subscribers after the detail
     * fragment is popped.
     */
    class ProductActionEvent(val cartProduct: CartProduct, val position: Int)

    companion object {
        const val EXTRA_OFFER = "extra_offer"
        const val EXTRA_CART_OFFER = "extra_cart_offer"
        const val EXTRA_CART_INDEX = "extra_cart_index"
    }

    override fun getLayout(): Int = R.layout.activity_offer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = this.intent.extras
        if (extras != null) {
            if (extras.containsKey(EXTRA_OFFER)) {
                this.offer = Parcels.unwrap<OfferModel>(extras.getParcelable<Parcelable>(EXTRA_OFFER))
            } else if (extras.containsKey(EXTRA_CART_OFFER)) {
                this.cartOffer = Parcels.unwrap<CartOffer>(extras.getParcelable<Parcelable>(EXTRA_CART_OFFER))
                this.cartIndex = extras.getInt(EXTRA_CART_INDEX, 0)
            }
        }
        var fragment: OfferFragment? = null
        val offer = this.offer
        if (offer != null) {
            fragment = OfferFragment.newInstance(offer)
        } else {
            // Keys are tier slot indices, not product indices. The capacity is only a sizing hint.
            val offerProductSparseArray = SparseArray<CartProduct>(this.cartOffer?.products?.size ?: 0)

            if (this.cartOffer?.offer?.tiers != null && this.cartOffer?.products != null) {
                val alreadyChecked = ArrayList<Int>()
                // Each tier is emitted once per unit of its quantity, then paired with its position
                Observable.from(this.cartOffer?.offer?.tiers ?: ArrayList())
                    .k(TierExpander)
                    .h(MainThreadScheduler.instance())
                    .i0(Action1<MainThreadScheduler.IndexedValue<OfferTierModel>>({ offerTierIndexedValue ->
                        val offerLine = offerTierIndexedValue.value().offerLine
                        // Scans for the first unclaimed product with a matching line. If none is
                        // found, the slot stays absent from the array.
                        var offerProduct: CartProduct? = null
                        var productIndex = 0
                        while (offerProduct == null && productIndex < (cartOffer?.products?.size
                                ?: 0)
                        ) {
                            if (cartOffer?.products?.get(productIndex)?.offerLine == offerLine) {
                                if (!alreadyChecked.contains(productIndex)) {
                                    offerProduct = cartOffer?.products?.get(productIndex)
                                    alreadyChecked.add(productIndex)
                                }
                            }
                            ++productIndex
                        }
                        if (offerProduct != null) {
                            offerProductSparseArray.put(offerTierIndexedValue.index(), offerProduct)
                        }

                    }), ThrowableLogger)
            }
            // If cartOffer or its offer is null, fragment stays null and nothing is opened.
            val cartOfferModel = cartOffer?.offer
            if (cartOfferModel != null) {
                fragment = OfferFragment.newInstance(cartOfferModel, offerProductSparseArray, cartIndex)
            }
        }

        if (fragment != null) {
            openFragment(fragment, true, false)
        }
    }

    override val transitionType: TransitionType get() = TransitionType.RIGHT_TO_LEFT

    private fun popBackStack(tag: String) {
        supportFragmentManager.K0(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * The back stack tag is the detail fragment's simple class name.
     */
    private fun handleProductActionFinished(product: CartProduct, position: Int) {
        popBackStack(MenuItemDetailFragments::class.java.simpleName ?: "")
        EventBus.getDefault().q(ProductActionEvent(product, position))
    }

    /**
     * Aligns the selected shop, stores the offer, and announces each of its products with the
     * shop's title and id.
     */
    private fun handleAddOfferFinished(offer: CartOffer) {
        if (CartManager.getInstance().hasSelectedShop()) {
            if (CartManager.getInstance().viewingShop?.info?.id != CartManager.getInstance().selectedShop?.info?.id)
                CartManager.getInstance().selectedShop = CartManager.getInstance().viewingShop
        } else CartManager.getInstance().selectedShop = CartManager.getInstance().viewingShop
        CartManager.getInstance().addOffer(offer)


        // These defaults are kept when no shop is selected or when its title or id is null.
        var shopName: String? = ""
        var shopId = -1L
        if (CartManager.getInstance().selectedShop != null) {
            if (CartManager.getInstance().selectedShop?.info?.title != null) {
                shopName = CartManager.getInstance().selectedShop?.info?.title
            }
            shopId = CartManager.getInstance().selectedShop?.info?.id ?: shopId
        }

        val products = offer.products ?: ArrayList()
        for (product in products) {
            EventBus.getDefault().n(CartProductEvent(product, false, shopName, shopId))
        }
        this.setResult(Activity.RESULT_OK)
        this.finish()
    }

    /**
     * Empties the cart before switching to the viewing shop, so the new offer is not added next to
     * items from another shop. With no shop selected, the cart is always emptied.
     * handleAddOfferFinished then finds the shops already equal.
     */
    @Subscribe
    fun onAddOfferFinishedEvent(event: OfferFragment.AddOfferFinishedEvent) {
        if (CartManager.getInstance().hasSelectedShop()) {
            if (!CartManager.getInstance().isEmpty &&
                CartManager.getInstance().selectedShop?.info?.id != CartManager.getInstance().viewingShop?.info?.id
            ) {
                CartManager.getInstance().selectedShop = CartManager.getInstance().viewingShop
                CartManager.getInstance().empty()
            }
        } else {
            CartManager.getInstance().selectedShop = CartManager.getInstance().viewingShop

            // clean previous cart
            CartManager.getInstance().empty()
        }

        val offer = event.offer
        handleAddOfferFinished(offer)
    }

    /**
     * Unlike adding, editing never empties the cart. It overwrites the offer at the cart index it
     * was opened with.
     */
    @Subscribe
    fun onEditOfferFinishedEvent(event: OfferFragment.EditOfferFinishedEvent) {
        if (CartManager.getInstance().hasSelectedShop()) {
            if (CartManager.getInstance().viewingShop?.info?.id != CartManager.getInstance().selectedShop?.info?.id)
                CartManager.getInstance().selectedShop = CartManager.getInstance().viewingShop
        } else CartManager.getInstance().selectedShop = CartManager.getInstance().viewingShop

        CartManager.getInstance().replaceOffer(event.cartIndex, event.offer)
        this.setResult(Activity.RESULT_OK)
        this.finish()
    }

    /**
     * offerPosition is the tier slot, so listeners can match the product back to its slot.
     */
    @Subscribe
    fun onAddProductFinishedEvent(event: ProductAddedEvent) {
        handleProductActionFinished(event.cartProduct, event.offerPosition)
        return
    }

    /**
     * event.position is passed in two argument places.
     */
    @Subscribe
    fun onOfferTierItemSelectedEvent(event: OfferFragment.OfferTierItemSelectedEvent) {
        openFragment(
            MenuItemDetailFragments.newInstance(
                event.item.code,
                event.cartProduct,
                event.offerLine,
                event.position,
                null,
                event.position,
                event.item.hasVariations
            ),
            true
        )
    }

    override fun onStart() {
        super.onStart()

        // Registering in onStart and unregistering in onStop means the @Subscribe handlers run
        // only while the activity is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)

        super.onStop()
    }
}
