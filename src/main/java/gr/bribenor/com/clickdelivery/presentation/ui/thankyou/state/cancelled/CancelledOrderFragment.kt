/*
 * Shows a full-screen screen for a cancelled order, built from a ViewOrder that newInstance stores
 * in the fragment arguments. onViewCreated runs init, which fills the title, subtitle and contact
 * view from that order, starts the Lottie animation after a delay and then wires the listeners.
 * Both back controls report to the hosting context through Callbacks, which is held only between
 * onAttach and onDetach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.cancelled

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CancelledOrderBinding
import app.lottie.LottieResources
import app.order.view.LauncherFragment2
import gr.bribenor.com.clickdelivery.IntegerResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment2
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.viewmodel.ViewOrder
import gr.bribenor.com.clickdelivery.presentation.views.contact.ContactView
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopMargin
import gr.bribenor.com.clickdelivery.utils.extensions.setHtml
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class CancelledOrderFragment : BaseFragment2<CancelledOrderBinding>(), LauncherFragment2 {

    /**
     * Lazy because resources can only be read once the fragment is attached; the integer is used
     * as a delay in milliseconds by postDelayed.
     */
    private val animationDelay: Long by lazy { resources.getInteger(IntegerResources.fragment_animation_duration).toLong() }

    private var callbacks: Callbacks? = null

    interface Callbacks {
        fun onCancelledOrderButtonPressed()
    }

    override val screenType: String
        get() = "order_confirmation"

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // If the host context does not implement Callbacks, this stays null and both back controls
        // do nothing.
        callbacks = context as? Callbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isViewFullScreen = true
    }

    override fun onDetach() {
        // Cleared before detaching so the fragment keeps no reference to the host it is leaving.
        callbacks = null

        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): CancelledOrderBinding {
        return CancelledOrderBinding.inflate(inflater, container, false)
    }

    private fun init() {
        // Missing arguments or a missing order make every value below null, so the title and
        // subtitle fall back to their string resources.
        val viewOrder = arguments?.getParcelable<ViewOrder>(ARG_VIEW_ORDER_CANCELLED)
        setupTitle(viewOrder?.title)
        setupSubtitle(viewOrder?.description)
        setupContactView(viewOrder?.id, viewOrder?.contactModel)
        setupLottie()

        binding?.backButton?.applyStatusBarTopMargin()
        setupListeners()
    }

    private fun setupButtonListener() {
        // This bottom button uses a plain click listener while the top back button uses
        // singleClick; both lead to the same callback.
        binding?.cancelledOrderButtonBack?.setOnClickListener({
            callbacks?.onCancelledOrderButtonPressed()
        })

        binding?.backButton?.singleClick {
            callbacks?.onCancelledOrderButtonPressed()
        }
    }

    private fun setupContactView(orderId: Long?, contactModel: ContactView.ContactModel?) {
        binding?.cancelledOrderContactView?.apply {
            initView(contactModel)
            // The order id is set only when known; a null id leaves the contact view with just
            // what initView applied.
            orderId?.let { setOrderId(it) }
        }
    }

    private fun setupListeners() {
        setupLottieListener()
        setupButtonListener()
    }

    /**
     * The animation is loaded at once, but playback waits for animationDelay.
     */
    private fun setupLottie() = binding?.cancelledOrderAnimatedView?.run {
        setAnimation(LottieResources.getORDER_CANCELLED_LOTTIE())
        postDelayed({
            playAnimation()
        }, animationDelay)
    }

    private fun setupLottieListener() {
        binding?.cancelledOrderAnimatedView?.let { animatedView ->
            animatedView.singleClick {
                // Tapping the animation plays it again.
                animatedView.playAnimation()
            }
        }
    }

    private fun setupSubtitle(subtitle: String?) {
        binding?.cancelledOrderTextViewSubtitle?.run {
            // Text from the order is rendered as HTML; a null value shows the default cancelled
            // subtitle instead.
            subtitle?.let {
                setHtml(it)
            } ?: setText(StringResourceIds.order_status_cancelled_subtitle)
        }
    }

    private fun setupTitle(title: String?) {
        binding?.cancelledOrderTextViewTitle?.run {
            title?.let {
                setHtml(it)
            } ?: setText(StringResourceIds.order_status_cancelled_title)
        }
    }

    companion object {

        private const val ARG_VIEW_ORDER_CANCELLED = "arg_view_order_cancelled"

        /**
         * Use this instead of the constructor, because a fragment created without these arguments
         * shows only the default texts and no order id.
         */
        fun newInstance(viewOrder: ViewOrder): CancelledOrderFragment {
            return CancelledOrderFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_VIEW_ORDER_CANCELLED, viewOrder)
                }
            }
        }
    }
}
