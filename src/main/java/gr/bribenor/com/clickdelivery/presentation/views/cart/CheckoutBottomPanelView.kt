/*
 * Shows the checkout bar at the bottom of a cart screen in one of four states: a minimum-charge
 * message with a dark full-width button, the submit button alone, the submit button with the
 * jalnetec panel, or the submit button with a recent-order message. update clears every section
 * with hideAllViews and then picks one state from the cart, jalnetec and recent-order models it
 * receives. Both buttons report clicks through one CartPanelCallback field, which is read only
 * when a click happens, so it can be set at any time. showLoading and dismissLoading switch the
 * submit button's spinner and clickability.
 */
package gr.bribenor.com.clickdelivery.presentation.views.cart

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes

import com.venturegeeks.efood.R

import gr.bribenor.com.clickdelivery.Styleables
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartInfoMapModel
import gr.bribenor.com.clickdelivery.data.mapper.jalnetec.PanelState
import gr.bribenor.com.clickdelivery.data.mapper.jalnetec.JalnetecMapModel
import gr.bribenor.com.clickdelivery.data.model.UserRecentOrder
import gr.bribenor.com.clickdelivery.presentation.global.CartPanelCallback
import gr.bribenor.com.clickdelivery.presentation.views.BaseFrameLayoutView
import gr.bribenor.com.clickdelivery.presentation.views.ButtonCartInfoView
import gr.bribenor.com.clickdelivery.presentation.views.ButtonCenterFullWidthView
import gr.bribenor.com.clickdelivery.presentation.views.jalnetec.JalnetecBottomPanelView
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class CheckoutBottomPanelView constructor(context: Context, attrs: AttributeSet?) : BaseFrameLayoutView(context, attrs) {

    /**
     * Shared by both buttons; while it is null, clicks on either button do nothing. setListener
     * and setCartInfoPanelCallBack both write it.
     */
    private var cartInfoPanelCallBack: CartPanelCallback? = null

    override val layout: Int
        get() = R.layout.view_checkout_bottom_panel

    /*region [private/protected methods]*/
    private fun hideAllViews() {
        // Hides the four sections that update can show, so each update call starts with nothing
        // visible.
        findViewById<LinearLayout>(ViewIds.minimChargeTextIconContainer)?.visible(false)
        findViewById<ButtonCenterFullWidthView>(ViewIds.checkoutPanelButtonFullWidth)?.visible(false)
        findViewById<JalnetecBottomPanelView>(ViewIds.jalnetecPanelView)?.visible(false)
        findViewById<ButtonCartInfoView>(ViewIds.checkoutPanelButtonSubmitCart)?.visible(false)
    }

    override fun initView(attrs: AttributeSet?) {
        // Index 0 is the first attribute of the CheckoutBottomPanelView styleable, read as the
        // submit button text; a missing value passes null on to setButtonText.
        val styledAttributes = context?.obtainStyledAttributes(attrs, Styleables.CheckoutBottomPanelView)
        this.setButtonText(styledAttributes?.getString(0))
        initListener()
        styledAttributes?.recycle()
    }

    private fun initListener() {
        // The callback is read inside the click handler, not captured here, so a listener set
        // after initView still receives clicks.
        findViewById<ButtonCartInfoView>(ViewIds.checkoutPanelButtonSubmitCart)?.let {
            it.singleClick { cartInfoPanelCallBack?.onCartPanelSubmitClicked() }
        }

        // This button is only shown in the minimum-charge state, where its click goes to
        // onCartPanelAddMoreClicked.
        findViewById<ButtonCenterFullWidthView>(ViewIds.checkoutPanelButtonFullWidth)?.let {
            it.singleClick { cartInfoPanelCallBack?.onCartPanelAddMoreClicked() }
        }
    }

    /**
     * Zero or a negative amount counts as no minimum charge.
     */
    private fun isOnMinimumCharge(cartModel: CartInfoMapModel): Boolean =
            cartModel.minimumCharge > 0

    /**
     * Leaves the jalnetec panel's visibility alone, so the caller decides whether it shows next to
     * the submit button.
     */
    private fun showButtonCartInfo(cartModel: CartInfoMapModel) {
        findViewById<LinearLayout>(ViewIds.minimChargeTextIconContainer)?.visible(false)
        findViewById<ButtonCenterFullWidthView>(ViewIds.checkoutPanelButtonFullWidth)?.visible(false)
        findViewById<ButtonCartInfoView>(ViewIds.checkoutPanelButtonSubmitCart)?.visible(true)
        findViewById<ButtonCartInfoView>(ViewIds.checkoutPanelButtonSubmitCart)?.update(cartModel)
    }

    /**
     * Also hides the jalnetec panel, so it does not show in this state even if an earlier call
     * made it visible.
     */
    private fun showMinimumChargeContent(minimumCharge: Double) {
        findViewById<ButtonCartInfoView>(ViewIds.checkoutPanelButtonSubmitCart)?.visible(false)
        findViewById<JalnetecBottomPanelView>(ViewIds.jalnetecPanelView)?.visible(false)
        findViewById<LinearLayout>(ViewIds.minimChargeTextIconContainer)?.visible(true)
        // The message row is shared with showRecentOrder, so its icon and text are set again on
        // every use.
        findViewById<ImageView>(ViewIds.minimChargeIcon)?.setImageResource(R.drawable.ic_cash)
        findViewById<TextView>(ViewIds.minimChargeTextMessage)?.text = context.getString(
                R.string.cart_amount_for_minimum, AppUtils.formatPrice(minimumCharge))
        findViewById<ButtonCenterFullWidthView>(ViewIds.checkoutPanelButtonFullWidth)?.visible(true)
        findViewById<ButtonCenterFullWidthView>(ViewIds.checkoutPanelButtonFullWidth)
                ?.setButtonStyle(ButtonCenterFullWidthView.ButtonStyleType.DARK)
    }

    private fun showRecentOrder(userRecentOrder: UserRecentOrder) {
        // Changes no button; update calls it after showButtonCartInfo, which hides this row, so
        // reversing that order would leave the message hidden.
        findViewById<LinearLayout>(ViewIds.minimChargeTextIconContainer)?.visible(true)
        findViewById<ImageView>(ViewIds.minimChargeIcon)?.setImageResource(R.drawable.ic_check_circle_24dp)
        findViewById<TextView>(ViewIds.minimChargeTextMessage)?.text = AppUtils.
                getText(context, R.string.cart_active_order, userRecentOrder.restaurantName)
    }

    private fun updateJalnetecPanelInfo(jalnetecMapModel: JalnetecMapModel?) {
        // A null model leaves the jalnetec panel as it was, hidden by hideAllViews when reached from
        // update.
        jalnetecMapModel?.let {
            val jalnetecPanelView = findViewById<JalnetecBottomPanelView>(ViewIds.jalnetecPanelView)
            // Only a GONE panel is made visible; one that is INVISIBLE stays that way but still
            // receives the new data.
            if (jalnetecPanelView?.visibility == View.GONE) {
                findViewById<JalnetecBottomPanelView>(ViewIds.jalnetecPanelView)?.visible(true)
            }
            findViewById<JalnetecBottomPanelView>(ViewIds.jalnetecPanelView)?.update(it)
        }
    }

    /*end region*/

    /*region [public methods]*/
    fun update(cartInfoModel: CartInfoMapModel?,
                                 jalnetecInfoModel: JalnetecMapModel?,
                                 userRecentOrder: UserRecentOrder?) {
        // A null cart model leaves everything hidden after this call.
        hideAllViews()
        cartInfoModel?.let {
            // Minimum charge wins over everything else; then the jalnetec panel, then a recent
            // order. A minimumCharge of 3.5 shows only the minimum-charge message and the dark
            // full-width button.
            if (isOnMinimumCharge(cartInfoModel)) {
                showMinimumChargeContent(cartInfoModel.minimumCharge)
            } else if (jalnetecInfoModel != null && jalnetecInfoModel.jalnetecState != PanelState.NONE) {
                showButtonCartInfo(cartInfoModel)
                updateJalnetecPanelInfo(jalnetecInfoModel)
            } else if (userRecentOrder == null) {
                showButtonCartInfo(cartInfoModel)
            } else {
                showButtonCartInfo(cartInfoModel)
                showRecentOrder(userRecentOrder)
            }
        }
    }

    fun setListener(cartInfoPanelCallBack: CartPanelCallback) {
        this.cartInfoPanelCallBack = cartInfoPanelCallBack
    }

    fun setButtonText(text: String?) {
        findViewById<ButtonCartInfoView>(ViewIds.checkoutPanelButtonSubmitCart)?.setButtonText(text)
    }

    fun setButtonText(@StringRes textRes: Int) {
        findViewById<ButtonCartInfoView>(ViewIds.checkoutPanelButtonSubmitCart)?.setButtonText(textRes)
    }

    fun getCartInfoPanelCallBack(): CartPanelCallback? {
        return cartInfoPanelCallBack
    }

    /**
     * Unlike setListener, this accepts null, which cuts both buttons off from any callback.
     */
    fun setCartInfoPanelCallBack(cartInfoPanelCallBack: CartPanelCallback?) {
        this.cartInfoPanelCallBack = cartInfoPanelCallBack
    }

    /**
     * The submit button stops taking clicks until dismissLoading restores them.
     */
    fun showLoading() {
        findViewById<ButtonCartInfoView>(ViewIds.checkoutPanelButtonSubmitCart)?.showLoading()
        findViewById<ButtonCartInfoView>(ViewIds.checkoutPanelButtonSubmitCart)?.isClickable = false
    }

    fun dismissLoading() {
        findViewById<ButtonCartInfoView>(ViewIds.checkoutPanelButtonSubmitCart)?.dismissLoading()
        findViewById<ButtonCartInfoView>(ViewIds.checkoutPanelButtonSubmitCart)?.isClickable = true
    }

    /**
     * Passes the time to the jalnetec panel without changing its visibility, so a hidden panel
     * stays hidden.
     */
    fun updateJalnetecPanelViewTimer(time: Long) {
        findViewById<JalnetecBottomPanelView>(ViewIds.jalnetecPanelView)?.setTime(time)
    }

    /*endregion*/
}
