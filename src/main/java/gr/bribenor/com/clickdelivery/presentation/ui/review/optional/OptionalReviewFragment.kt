/*
 * Shows a list of optional review attributes and passes every user action to a host activity that
 * implements Callbacks. The attribute list travels in the arguments bundle and `init` passes it,
 * possibly null, to the presenter. The presenter drives the screen through `updateAdapter`,
 * `setupQuickRatingView` and `skip`. The host is captured in `onAttach` by a safe cast, so a host
 * without Callbacks makes every button a silent no-op.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import databinding.OptionalReviewBinding

import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

import reviewattribute.ReviewAttribute

import viewmodel.OptionalReviewViewModel

class OptionalReviewFragment : Hilt_OptionalReviewFragment<OptionalReviewBinding, OptionalReviewView, OptionalReviewViewModel, OptionalReviewPresenter>(), OptionalReviewView {

    companion object {
        private const val ARG_OPTIONAL_ATTRIBUTES = "arg_optional_attributes"

        /**
         * A null list leaves the key out of the bundle, so `init` later hands null to the
         * presenter rather than an empty list.
         */
        fun newInstance(optional: List<ReviewAttribute>?): OptionalReviewFragment {
            return OptionalReviewFragment().apply {
                val bundle = Bundle()

                optional?.let {
                    bundle.putParcelableArrayList(ARG_OPTIONAL_ATTRIBUTES, ArrayList(it))
                }

                arguments = bundle
            }
        }
    }

    /**
     * The click lambda reads `callbacks` when the click happens, so a click after detach reaches
     * nothing.
     */
    private val attributesAdapter: OptionalReviewAttributesAdapter by lazy {
        OptionalReviewAttributesAdapter { attribute ->
            callbacks?.onOptionalReviewSelected(attribute)
        }
    }

    interface Callbacks {
        fun onOptionalReviewBackPressed()
        fun onOptionalReviewSkipPressed()
        fun onOptionalReviewSubmitPressed(selected: List<ReviewAttribute>)
        fun onOptionalReviewSelected(attribute: ReviewAttribute)
        fun onOptionalQuickReviewSubmitPressed(allAttributes: List<ReviewAttribute>)
    }

    /**
     * This is null before `onAttach`, after `onDetach`, and whenever the context does not
     * implement Callbacks.
     */
    private var callbacks: Callbacks? = null

    override fun getScreenType(): String = "user_order_rating"

    /**
     * The list and buttons are wired before the presenter starts, so the adapter is already
     * attached when the presenter pushes attributes.
     */
    private fun init() {
        setupRecyclerView()
        setupListeners()

        getPresenter()?.init(arguments?.getParcelableArrayList(ARG_OPTIONAL_ATTRIBUTES))
    }

    /**
     * This sends the adapter's whole list marked as liked, ignoring the current selection, through
     * the quick-submit callback rather than the normal submit.
     */
    private fun setAllRatingsToMaxAndSubmit() {
        callbacks?.onOptionalQuickReviewSubmitPressed(attributesAdapter.getAllAttributesAsLiked())
    }

    private fun setupBackListeners() {
        binding?.optionalReviewButtonBack?.singleClick { callbacks?.onOptionalReviewBackPressed() }
    }

    private fun setupListeners() {
        setupBackListeners()
        setupSkipListener()
        setupSubmitListener()
    }

    /**
     * When the binding is null the whole block is skipped and the list stays without a layout
     * manager or adapter.
     */
    private fun setupRecyclerView() = binding?.optionalReviewRecyclerview?.run {
        layoutManager = LinearLayoutManager(context)
        setHasFixedSize(true)
        adapter = attributesAdapter
    }

    private fun setupSkipListener() = binding?.optionalReviewButtonSkip?.singleClick { callbacks?.onOptionalReviewSkipPressed() }

    /**
     * This uses a plain click listener, while back and skip go through `singleClick`. It sends
     * only the attributes the user selected.
     */
    private fun setupSubmitListener() {
        binding?.optionalReviewButtonSubmit?.setOnClickListener {
            callbacks?.onOptionalReviewSubmitPressed(attributesAdapter.getSelectedAttributes())
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) = OptionalReviewBinding.inflate(inflater, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? Callbacks
    }

    /**
     * The host reference is dropped before the fragment finishes detaching, so late clicks cannot
     * reach a host that is going away.
     */
    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * This reveals the hidden quick-rating panel. Its button bypasses individual selection and
     * submits everything as liked.
     */
    override fun setupQuickRatingView() {
        binding?.quickRatingView?.run {
            root.visibility = View.VISIBLE

            quickRatingTitle.text = getString(R.string.quick_review_view_title)
            quickRatingSubtitle.text = getString(R.string.quick_review_view_subtitle_optional_review)
            quickRatingSubmitButton.setText(R.string.quick_review_view_cta)
            quickRatingRatingImage.setImageResource(R.drawable.quick_rating_view_thumbs_up)

            quickRatingSubmitButton.setOnClickListener { setAllRatingsToMaxAndSubmit() }
        }
    }

    /**
     * A skip requested by the presenter goes to the same host callback as the skip button.
     */
    override fun skip() {
        callbacks?.onOptionalReviewSkipPressed()
    }

    override fun updateAdapter(attributes: List<ReviewAttribute>) {
        attributesAdapter.setAttributes(attributes)
    }
}
