/*
 * A panel that either shows a view supplied by the caller or replaces it with a call-to-action
 * button, depending on the cart's selected address and on the state of the shop being viewed.
 * setButtonStatus reads the CartManager singleton and picks one of three button setups. Each setup
 * restyles the button and stores a ClickAction. The click listener installed in init later
 * dispatches on that stored action. Only the constructors that take an AttributeSet call init, so
 * without it the button gets no listener.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.ViewItemInfoPanelBinding
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class ItemInfoPanelView : FrameLayout {
  var clickAction = ClickAction.NOTHING
  /**
   * Optional. When it is set, a BACK click calls it instead of triggering the activity's back
   * press.
   */
  var mClosedListener: ClosedListener? = null

  /**
   * The binding is inflated as a property initializer, which runs before any constructor body, so
   * init can already use it.
   */
  private val binding: ViewItemInfoPanelBinding = ViewItemInfoPanelBinding.inflate(LayoutInflater.from(getContext()), this, true)

  /**
   * Code-only constructor: it never calls init, so no XML attributes are applied and the button
   * has no click handler.
   */
  constructor(context: Context) : super(context) {
    clickAction = ClickAction.NOTHING
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    clickAction = ClickAction.NOTHING
    init(context, attrs)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    clickAction = ClickAction.NOTHING
    init(context, attrs)
  }

  private fun goBack() {
    // This only acts when the view's context is itself an Activity; any other context makes the
    // click a no-op.
    if (context is Activity) {
      context?.let {
        (it as Activity).onBackPressed()
      }
    }
  }

  private fun hasHeaderVisibility(): Boolean {
    return binding.headerContainer.visibility != View.GONE
  }

  private fun openAddresses() {
    // A disabled panel ignores the click. Otherwise it opens AddressActivity in select mode,
    // passing an empty int array.
    if (isEnabled) {
      context?.let {
        val intent = AddressActivity.getIntent(it, AddressAction.Select(), intArrayOf())
        it.startActivity(intent)
      }
    }
  }

  private fun setAddAddressButton() {
    val itemInfoPanelButton = binding.itemInfoPanelVieButton
    itemInfoPanelButton.setText(itemInfoPanelButton.resources.getString(StringResourceIds.home_delivery_without_selected_address))
    itemInfoPanelButton.setColors(AttrIds.colorCTASecondary)

    setHeaderVisibility(hasHeaderVisibility())
    setHeaderText(StringResourceIds.cart_select_address)

    clickAction = ClickAction.OPEN_ADDRESSES
  }

  private fun setAddAddressNotServedButton() {
    setHeaderVisibility(false)

    val itemInfoPanelButton = binding.itemInfoPanelVieButton
    itemInfoPanelButton.setText(itemInfoPanelButton.resources.getString(StringResourceIds.cart_restaurant_not_served))
    itemInfoPanelButton.setColors(AttrIds.colorSecondaryBackground, AttrIds.colorMainBackgroundReversed)

    setHeaderVisibility(hasHeaderVisibility())
    clickAction = ClickAction.BACK
  }

  private fun setButtonText(text: String?) {
    binding.itemInfoPanelVieButton.setText(text)
  }

  private fun setHeaderText(textId: Int) {
    binding.headerText.setText(textId)
  }

  private fun setHeaderVisibility(isVisible: Boolean) {
    val header: View = binding.headerContainer
    header.visible(isVisible)
  }

  private fun setRestaurantClosedButton() {
    val itemInfoPanelButton = binding.itemInfoPanelVieButton
    itemInfoPanelButton.setText(itemInfoPanelButton.resources.getString(StringResourceIds.restaurant_closed))
    itemInfoPanelButton.setColors(AttrIds.colorSecondaryBackground)
    // The text colour is resolved from a theme attribute at the time of the call, so it follows
    // the current theme.
    itemInfoPanelButton.setupTextColor(itemInfoPanelButton.context.getThemeColor(AttrIds.colorTextSecondary))

    setHeaderVisibility(false)
    clickAction = ClickAction.BACK
  }

  fun init(context: Context, attrs: AttributeSet?) {
    // The header text defaults to cart_select_address and the header defaults to visible when the
    // XML omits them. recycle hands the TypedArray back and must come after all the reads.
    val a = context.obtainStyledAttributes(attrs, ViewStyleableIds.ItemInfoPanelView)
    setButtonText(a.getString(ViewStyleableIds.ItemInfoPanelView_itemInfoPanelText))
    setHeaderText(a.getResourceId(ViewStyleableIds.ItemInfoPanelView_itemInfoPanelHeaderText, StringResourceIds.cart_select_address))
    setHeaderVisibility(a.getBoolean(ViewStyleableIds.ItemInfoPanelView_itemInfoPanelHeaderVisibility, true))
    a.recycle()

    binding.itemInfoPanelVieButton.setOnClickListener {
      when (clickAction) {
        // The call's Unit result is never null, so goBack runs only when no listener is set.
        ClickAction.BACK -> mClosedListener?.onRestaurantIsClosedClick() ?: goBack()
        ClickAction.OPEN_ADDRESSES -> openAddresses()
        else -> {
          // do nothing
        }
      }
    }
  }

  /**
   * The listener is stored even when it is null, which clears any earlier one, and then the normal
   * status check runs.
   */
  fun setButtonStatus(view: View, listener: ClosedListener?) = listener.let {
    mClosedListener = listener
    setButtonStatus(view)
  }

  fun setButtonStatus(view: View) {
    // Both the panel and the caller's view start hidden, and each branch reveals only what it
    // needs. With an address selected but no viewing shop, both stay hidden.
    binding.parentView.visible(false)
    view.visible(false)
    val cartManager: CartManager = CartManager.getInstance()

    // Check address
    if (!cartManager.hasSelectedAddress()) {
      view.visible(false)
      setHeaderVisibility(true)
      binding.parentView.visible(true)
      setAddAddressButton()
      return
    }
    // Check shop
    else if (cartManager.hasViewingShop()) {
      // check if closed
      if (cartManager.viewingShop?.info?.isOpen == false) {
        setHeaderVisibility(false)
        setRestaurantClosedButton()
        binding.parentView.visible(true)
        return
      }
      // Check is serving
      if (cartManager.hasSelectedAddress() && cartManager.viewingShop?.info?.isServing == false) {
        setHeaderVisibility(true)
        setAddAddressNotServedButton()
        binding.parentView.visible(true)
        return
      }

      // The shop is open and serving, so the panel hides and the caller's content is shown
      // instead.
      binding.parentView.visible(false)
      view.visible(true)
    }
  }

  enum class ClickAction {
    OPEN_ADDRESSES,
    BACK,
    NOTHING
  }

  interface ClosedListener {
    fun onRestaurantIsClosedClick()
  }
}
