/*
 * Fragment that shows a shop's details screen: payment methods, an information message joined with
 * discount titles, delivery cost, address, a seven-day timetable, an HTML about text and a map
 * with shop markers. onViewCreated collects the day views in a fixed order and calls
 * presenter.setup(). showShopInfo fills the screen and ends by starting the map view and
 * requesting the map asynchronously. When the map is ready it is stored in mapWrapper and the
 * presenter is asked for chain shops, whose addresses are drawn by setupMapWithAddresses. The map
 * view's lifecycle is driven by this fragment's own lifecycle callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.datails

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.binding.RestaurantDetailsBinding
import com.huawei.hms.maps.CameraUpdate
import com.bribenor.domain.model.models_from_main_project.DiscountModel
import com.bribenor.domain.model.models_from_main_project.DomainPaymentMethodsInfo
import com.bribenor.domain.model.models_from_main_project.DomainShopInfo
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoAddress
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.MapWrapper
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.services.HuaweiServicesHelper
import gr.bribenor.com.clickdelivery.services.applyMapStyle
import gr.bribenor.com.clickdelivery.services.toBoundsCameraUpdate
import gr.bribenor.com.clickdelivery.services.toLatLng
import gr.bribenor.com.clickdelivery.services.toLatLngZoomCameraUpdate
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.BadgeUtils
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopPadding
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import interactor.Interactor
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import app.mapping.address.toViewLocation
import payment.PaymentMethod
import rx.Observable
import timber.log.Timber

class ShopDetailsFragment : Hilt_ShopDetailsFragment<RestaurantDetailsBinding, ShopDetailsView, Interactor, ShopDetailsPresenter2>(),
    ShopDetailsView {

    private var mapWrapper: MapWrapper? = null
    /**
     * LinkedHashMap keeps insertion order, so monday to sunday map to indices 0 to 6. These
     * indices must match the order in which onViewCreated adds the day-name and day-times views.
     */
    private val mDayNames: MutableMap<String, Int> = LinkedHashMap(7)
    /**
     * Filled in onViewCreated and indexed by getTimetableEntryIndex, so it must hold exactly seven
     * views in monday-to-sunday order before showShopInfo runs.
     */
    private var dayNameViews: MutableList<TextView> = mutableListOf()
    private var dayTimesViews: MutableList<TextView> = mutableListOf()

    init {
        mDayNames["monday"] = StringResourceIds.monday
        mDayNames["tuesday"] = StringResourceIds.tuesday
        mDayNames["wednesday"] = StringResourceIds.wednesday
        mDayNames["thursday"] = StringResourceIds.thursday
        mDayNames["friday"] = StringResourceIds.friday
        mDayNames["saturday"] = StringResourceIds.saturday
        mDayNames["sunday"] = StringResourceIds.sunday
    }

    /**
     * Clears the container first so a repeated call does not duplicate rows. Each row is inflated
     * without attaching, given explicit wrap-content params with end and bottom spacing, and then
     * added.
     */
    private fun buildSupportedPaymentMethods(paymentMethods: List<PaymentMethod>) {
        binding?.paymentMethodsContainer?.removeAllViews()
        val spacing16Px = resources.getDimensionPixelSize(ClickDeliveryDimens.spacing_16)
        val spacing8Px = resources.getDimensionPixelSize(ClickDeliveryDimens.spacing_8)
        for (method in paymentMethods) {
            val itemView = LayoutInflater.from(context).inflate(LayoutIds.item_payment_method, binding?.paymentMethodsContainer, false)
            val imageView = itemView.findViewById<ImageView>(ViewIds.paymentMethodImage)
            val textView = itemView.findViewById<TextView>(ViewIds.paymentMethodName)
            imageView.setImageResource(method.imageRes)
            // Removing the tint lets each payment icon show its own colours instead of a theme
            // tint.
            imageView.imageTintList = null
            textView.text = getString(method.textRes)
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            lp.marginEnd = spacing16Px
            lp.bottomMargin = spacing8Px
            itemView.layoutParams = lp
            binding?.paymentMethodsContainer?.addView(itemView)
        }
        binding?.paymentMethodsContainer?.invalidate()
        binding?.paymentMethodsContainer?.requestLayout()
    }

    /**
     * The key is lowercased with Locale.ROOT, so "Monday" and "MONDAY" both match. showShopInfo
     * only calls this after getTimetableEntryIndex has matched the key, so the 0 fallback is not
     * reached from there.
     */
    private fun getDayName(key: String): String {
        return getString(mDayNames[key.lowercase(Locale.ROOT)] ?: 0)
    }

    /**
     * Linear search over the ordered keys. For example, "Wednesday" becomes "wednesday" and
     * returns 2, while an unrecognised name returns null and the caller skips that entry.
     */
    private fun getTimetableEntryIndex(key: String): Int? {
        val keys = ArrayList<String>(mDayNames.keys)
        for (number in 0 until keys.size) {
            if (keys[number] == key.lowercase(Locale.ROOT)) return number
        }
        return null
    }

    private fun initPaymentMethodsView(paymentMethodsInfo: DomainPaymentMethodsInfo) {
        // A null presenter gives null here, which is treated like an empty list and hides the
        // container.
        val supportedPaymentMethods = presenter?.getSupportedPaymentMethods(paymentMethodsInfo)
        if (!supportedPaymentMethods.isNullOrEmpty()) {
            binding?.paymentMethodsContainer?.visibility = View.VISIBLE
            buildSupportedPaymentMethods(supportedPaymentMethods)
        } else {
            binding?.paymentMethodsContainer?.visibility = View.GONE
        }
    }

    /**
     * The message title and text are always shown or hidden together.
     */
    private fun setMessageVisibility(visibility: Int) {
        binding?.let { v ->
            v.messageTextView.visibility = visibility
            v.messageTitleTextView.visibility = visibility
        }
    }

    private fun setupBackButtonListener() {
        binding?.backButtonView?.singleClick {
            activity?.onBackPressed()
        }
    }

    private fun setupMap() {
        // Chain shops are requested only after the map exists, so setupMapWithAddresses normally
        // finds mapWrapper set. If addresses arrive earlier, they are dropped by the early return.
        binding?.mapContainer?.getMapAsync { map ->
            mapWrapper = MapWrapper(map)
            map.applyMapStyle(context)
            presenter?.getChainShops()
        }
    }

    override fun setupMapWithAddresses(addresses: List<DomainShopInfoAddress>) {
        val map = mapWrapper?.map ?: return

        // An empty address list turns off zoom controls, the location button and all gestures,
        // leaving a static map.
        val enableGestures = addresses.isNotEmpty()
        map.uiSettings.apply {
            isZoomControlsEnabled = enableGestures
            isMyLocationButtonEnabled = enableGestures
            setAllGesturesEnabled(enableGestures)
        }

        // The marker and camera work is posted to the main looper and runs on a later pass. The
        // context is checked again inside because the fragment may have been detached by then.
        Handler(Looper.getMainLooper()).post {
            val ctx = context ?: return@post
            val bounds = HuaweiServicesHelper.boundsBuilder
            var cameraUpdate: CameraUpdate? = null

            // With two or more addresses, every location is added as a marker and included in the
            // bounds, and the camera is fitted to those bounds.
            if (addresses.size > 1) {
                // One marker per address; the camera is then fitted to all of them
                Observable.from(addresses)
                    .map { address -> address.toViewLocation() }
                    .doOnNext { location ->
                        val markerOpt = HuaweiServicesHelper.getMarkerOptionsWithIcon(ctx, location)
                        map.addMarker(markerOpt)
                    }
                    .map { location -> location.toLatLng() }
                    .subscribe(
                        { latLng -> bounds.include(latLng) },
                        Timber::e
                    )

                cameraUpdate = bounds.toBoundsCameraUpdate()
            } else {
                // Zero or one address: one gets a marker and a zoom of 16 on it, zero leaves
                // cameraUpdate null so the camera does not move.
                val lastAddress = addresses.lastOrNull()
                val location = lastAddress?.toViewLocation()
                if (location != null) {
                    map.addMarker(HuaweiServicesHelper.getMarkerOptionsWithIcon(ctx, location))
                    cameraUpdate = location.toLatLngZoomCameraUpdate(16f)
                }
            }

            if (cameraUpdate != null) {
                map.moveCamera(cameraUpdate)
            }
        }
    }

    /**
     * Screen sections are filled in a fixed order: payment methods, message, delivery cost,
     * address, timetable and about text. Map setup comes last because it depends on the binding's
     * map view.
     */
    override fun showShopInfo(shopInfo: DomainShopInfo) {
        initPaymentMethodsView(shopInfo.paymentMethods)

        val messageBuilder = StringBuilder()
        val shopInformation = shopInfo.messages.information
        if (shopInformation.isNotEmpty()) {
            messageBuilder.append(shopInformation)
        }

        // The cost view is only made visible for a positive amount. For zero, it keeps whatever
        // visibility it already had.
        if (shopInfo.deliveryCost.amount > 0) {
            binding?.deliveryCostTextView?.apply {
                visibility = View.VISIBLE
                text = getString(
                    StringResourceIds.restaurant_details_delivery_cost,
                    AppUtils.formatPrice(shopInfo.deliveryCost.amount)
                )
            }
        }

        // Discounts come from the cart's currently viewed shop, not from shopInfo. When that shop
        // has no discounts, an empty list is used.
        val discountsCount = CartManager.getInstance().viewingShop?.catalog?.discounts?.size ?: 0
        val discounts: List<DiscountModel>? = if (discountsCount > 0) {
            CartManager.getInstance().viewingShop?.catalog?.discounts
        } else {
            emptyList()
        }

        // Titles of the discounts that have a fifth field set, appended as one block
        Observable.from(discounts)
            .filter { model -> model.component5() != null }
            .map(DiscountModel::title)
            .toList()
            .map { discountsList -> TextUtils.join("\n\n", discountsList) }
            .subscribe(
                { result ->
                    if (!TextUtils.isEmpty(result)) {
                        // The blank-line separator is added only when information text is already
                        // present. For example, "Open late" with discount titles A and B gives
                        // "Open late\n\nA\n\nB", and with no information text it gives "A\n\nB".
                        if (messageBuilder.isNotEmpty()) {
                            messageBuilder.append("\n\n")
                        }
                        messageBuilder.append(result)
                    }
                },
                Timber::e
            )

        // If there is neither information text nor any matching discount title, the whole message
        // block is hidden.
        if (messageBuilder.isEmpty()) {
            setMessageVisibility(View.GONE)
        } else {
            binding?.messageTextView?.apply {
                text = messageBuilder.toString()
            }
            setMessageVisibility(View.VISIBLE)
        }

        val shopInfoAddress = shopInfo.address
        // A missing latitude or the hideAddress flag hides the address as INVISIBLE, so it keeps
        // its space in the layout instead of collapsing.
        if (shopInfoAddress.latitude == null || shopInfo.hideAddress) {
            binding?.addressTextView?.visibility = View.INVISIBLE
        } else {
            binding?.addressTextView?.apply {
                text = shopInfoAddress.description
                visibility = View.VISIBLE
            }
        }

        val domainTimetableInfo = shopInfo.timetable
        if (domainTimetableInfo.isNotEmpty()) {
            for (timetableInfo in domainTimetableInfo) {
                // Destructuring takes the entry's first three components: day key, times text and
                // optional badge.
                val (dayName, dayTimes, badge) = timetableInfo

                // Entries with an unknown day name are skipped. Days absent from the timetable
                // keep whatever text their views already had.
                val index = getTimetableEntryIndex(dayName)
                if (index != null) {
                    dayNameViews[index].text = getDayName(dayName)
                    dayTimesViews[index].text = dayTimes
                    badge?.let {
                        if (!it.title.isNullOrEmpty()) {
                            // A badge is drawn on the day's times view only when its title is
                            // non-empty.
                            BadgeUtils.createCustomBadge(
                                dayTimesViews[index],
                                it.title,
                                it.backgroundColor,
                                it.fontColor
                            )
                        }
                    }
                }
            }

            binding?.scheduleContainer?.visibility = View.VISIBLE
        } else {
            binding?.scheduleContainer?.visibility = View.GONE
        }

        // Links stay clickable through the movement method set next.
        val aboutDescription = HtmlCompat.fromHtml(shopInfo.messages.description, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding?.aboutTextView?.movementMethod = LinkMovementMethod.getInstance()

        // HTML that renders to empty text hides the whole about section.
        if (TextUtils.isEmpty(aboutDescription)) {
            binding?.aboutContainer?.visibility = View.GONE
        } else {
            binding?.aboutTextView?.text = aboutDescription
            binding?.aboutContainer?.visibility = View.VISIBLE
        }

        // The map view receives onCreate before getMapAsync is called in setupMap, and this
        // happens again on every showShopInfo call.
        binding?.mapContainer?.onCreate(null)
        setupMap()
    }

    override val screenType: String get() = "shop_info"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, so the flag is already in place before the view is created.
        isViewFullScreen = true
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RestaurantDetailsBinding {
        return RestaurantDetailsBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        // The map view is destroyed before the superclass call, while binding still gives access
        // to it.
        binding?.mapContainer?.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        // Low-memory notice is forwarded to the map view before the superclass handles it.
        binding?.mapContainer?.onLowMemory()
        super.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume reach the map only after the superclass callback has run.
        binding?.mapContainer?.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.mapContainer?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { v ->
            setDefaultStatusBarTextColor()

            setupViewTopSpacing()
            setupBackButtonListener()

            // Both lists are cleared first so a recreated view does not append to views from an
            // earlier view instance. The add order must follow mDayNames: first is monday, seventh
            // is sunday.
            dayNameViews.clear()
            dayNameViews.add(v.firstDayName)
            dayNameViews.add(v.secondDayName)
            dayNameViews.add(v.thirdDayName)
            dayNameViews.add(v.forthDayName)
            dayNameViews.add(v.fifthDayName)
            dayNameViews.add(v.sixthDayName)
            dayNameViews.add(v.seventhDayName)

            dayTimesViews.clear()
            dayTimesViews.add(v.firstDayTimes)
            dayTimesViews.add(v.secondDayTimes)
            dayTimesViews.add(v.thirdDayTimes)
            dayTimesViews.add(v.forthDayTimes)
            dayTimesViews.add(v.fifthDayTimes)
            dayTimesViews.add(v.sixthDayTimes)
            dayTimesViews.add(v.seventhDayTimes)

            // Clips the map to its background outline, so it does not draw outside that outline's
            // shape.
            v.mapContainer.clipToOutline = true
        }

        // Called last, after the day views and the back button are ready.
        presenter?.setup()
    }

    private fun setupViewTopSpacing() {
        binding?.root?.applyStatusBarTopPadding()
    }

    companion object {
        private const val ARG_RESTAURANT = "arg_restaurant"

        /**
         * Builds the fragment with the shop info stored as a parcelable argument under
         * ARG_RESTAURANT.
         */
        fun newInstance(shopInfo: DomainShopInfo): ShopDetailsFragment {
            return ShopDetailsFragment().apply {
                arguments = Bundle().also {
                    it.putParcelable(ARG_RESTAURANT, shopInfo)
                }
            }
        }
    }
}
