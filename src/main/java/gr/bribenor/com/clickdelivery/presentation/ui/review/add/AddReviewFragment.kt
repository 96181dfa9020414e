/*
 * Shows a rating form for one order and hands its inputs and user actions to a presenter.
 * newInstance stores the order info, the rating scale attributes and two flags in the arguments.
 * parseExtras reads them back once the view exists and passes them to presenter.init. The
 * presenter then fills the screen through the AddReviewView overrides: title, shop name, scale
 * views, the quick rating card and whether submit is enabled. Rating changes and button clicks go
 * back to the presenter. The finished review and back navigation go to the host through Callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.add

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import databinding.AddReviewBinding
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.Layouts
import gr.bribenor.com.clickdelivery.StringRes
import gr.bribenor.com.clickdelivery.data.model.OrderInfo
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.presentation.views.rating.RatingView
import gr.bribenor.com.clickdelivery.presentation.views.rating.RatingView.RatingViewModel
import reviewmodel.RatingAttribute

class AddReviewFragment : Hilt_AddReviewFragment<AddReviewBinding, AddReviewView, AddReviewModel, AddReviewPresenter>(),
    AddReviewView {

    /**
     * The host context implements this to receive results. onAttach gets it by a safe cast, so a
     * host that does not implement it gets no events at all.
     */
    interface Callbacks {
        fun onAddReviewBackClicked()
        fun onScaleReviewAdded(ratingAttributes: List<RatingAttribute>)
    }

    /**
     * Set only between onAttach and onDetach, so a callback arriving after detach is dropped.
     */
    private var callbacks: Callbacks? = null

    override val screenType: String
        get() = "user_order_rating"

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): AddReviewBinding {
        return AddReviewBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? Callbacks
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    /**
     * Called by the presenter with the rated attributes. It only forwards them to the host.
     */
    override fun onReviewAdded(attributes: List<RatingAttribute>) {
        callbacks?.onScaleReviewAdded(attributes)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // Submit starts disabled, so it cannot be pressed until the presenter enables it.
        setSubmitButtonEnabled(false)
        parseExtras()
        setupToolbarScrolling()
        setupListeners()
    }

    /**
     * If the order info is missing, the `?: return` leaves this method without calling
     * presenter.init and without closing the screen. The two flags are passed as nullable
     * Booleans, and getBoolean yields false when a key is absent.
     */
    private fun parseExtras() {
        arguments?.getParcelableArrayList<RatingAttribute>(ARG_SCALE_ATTRIBUTES)?.let { scalesList ->
            presenter?.let { presenter ->
                presenter.init(
                    arguments?.getParcelable(ARG_ORDER_INFO) ?: return,
                    arguments?.getBoolean(ARG_OWN_DELIVERY),
                    scalesList,
                    arguments?.getBoolean(ARG_EDIT_MODE)
                )
                // Skips the close callback below once the presenter has been initialised.
                return
            }
        }
        // Without scale attributes or a presenter the screen is closed
        callbacks?.onAddReviewBackClicked()
    }

    private fun setupToolbarScrolling() {
        binding?.apply {
            // Links the toolbar to the scroll view and header, so the toolbar can react as the
            // form scrolls.
            orderRatingToolbar.setScrollView(orderRatingScrollView, orderRatingHeader)
        }
    }

    private fun setupListeners() {
        setupToolbarBackListener()
        setupSubmitButtonListener()
    }

    private fun setupSubmitButtonListener() {
        binding?.apply {
            orderRatingButtonSubmit.setOnClickListener {
                presenter?.onSubmitRatingButtonClicked()
            }
        }
    }

    private fun setupToolbarBackListener() {
        binding?.orderRatingToolbar?.listener = (object : CustomSimpleToolbar.Listener {
            // Subtitle clicks are deliberately ignored.
            override fun onSubtitleClicked() {
            }

            override fun onToolbarBackPressed() {
                callbacks?.onAddReviewBackClicked()
            }
        })
    }

    override fun setSubmitButtonEnabled(enabled: Boolean) {
        binding?.orderRatingButtonSubmit?.isEnabled = enabled
    }

    override fun setupScaleViews(canRateDelivery: Boolean, attributes: List<RatingViewModel>, isQuickReviewEnabled: Boolean) {
        binding?.apply {
            // The detailed rating title is shown only when the quick review option is enabled.
            detailedRatingTitle.isVisible = isQuickReviewEnabled
        }
        binding?.orderRatingContainerScales?.apply {
            // Views are added in list order. Inflating with attachToRoot true puts the
            // own-delivery layout directly before the "od_delivery_time" rating. When
            // canRateDelivery is false, that rating view is still added, just without the layout.
            attributes.forEach { scale ->
                if (scale.id == "od_delivery_time") {
                    if (canRateDelivery) {
                        layoutInflater.inflate(Layouts.layout_own_delivery, this, true)
                    }
                }
                addView(RatingView(context).apply {
                    // Each change is reported with the scale id, so the presenter can tell which
                    // attribute it belongs to.
                    setViewModel(scale) { rating ->
                        presenter?.onRatingViewUpdated(scale.id, rating)
                    }
                })
            }
        }
    }

    override fun setupQuickRatingView() {
        binding?.quickRatingView?.apply {
            root.isVisible = true
            quickRatingTitle.text = getString(StringRes.quick_review_view_title)
            quickRatingSubtitle.text = getString(StringRes.quick_review_view_subtitle)
            quickRatingSubmitButton.setText(StringRes.quick_review_view_cta)
            quickRatingRatingImage.setImageResource(Drawables.quick_rating_view_stars)
            // The quick option lets the presenter set every rating to the maximum and submit in
            // one step.
            quickRatingSubmitButton.setOnClickListener { presenter?.setAllRatingsToMaxAndSubmit() }
        }
    }

    override fun setRatingBarsManually(attributes: List<RatingAttribute>) {
        binding?.orderRatingContainerScales?.apply {
            // Every RatingView child is set to MAX_RATING (5). Other children, such as the
            // inflated own-delivery layout, fail the safe cast and are skipped.
            children.forEach { scaleView ->
                (scaleView as? RatingView)?.apply {
                    setRating(MAX_RATING.toFloat())
                }
            }
        }
    }

    override fun setupShopNameView(name: String) {
        binding?.orderRatingShopName?.text = name
    }

    /**
     * The same string resource titles both the toolbar and the page heading.
     */
    override fun setupTitle(titleRes: Int) {
        binding?.apply {
            orderRatingToolbar.setToolBarTitle(titleRes)
            rateOrderTitle.setText(titleRes)
        }
    }

    companion object {
        const val USER_ORDERS_NEW = "user_orders_new"
        const val USER_ORDERS_EDIT = "user_orders_edit"
        const val MAX_RATING = 5

        private const val ARG_ORDER_INFO = "arg_order_info"
        private const val ARG_SCALE_ATTRIBUTES = "arg_scale_attributes"
        private const val ARG_OWN_DELIVERY = "arg_own_delivery"
        private const val ARG_EDIT_MODE = "arg_edit_mode"

        fun newInstance(
            orderInfo: OrderInfo,
            attributes: List<RatingAttribute>,
            showOwnDelivery: Boolean,
            isEditMode: Boolean
        ): AddReviewFragment {

            return AddReviewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_ORDER_INFO, orderInfo)
                    // The list is copied into an ArrayList because putParcelableArrayList accepts
                    // only that type.
                    putParcelableArrayList(ARG_SCALE_ATTRIBUTES, ArrayList(attributes))
                    putBoolean(ARG_OWN_DELIVERY, showOwnDelivery)
                    putBoolean(ARG_EDIT_MODE, isEditMode)
                }
            }
        }
    }
}
