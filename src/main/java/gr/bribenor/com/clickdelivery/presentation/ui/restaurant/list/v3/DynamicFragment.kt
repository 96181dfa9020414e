/*
 * Builds a list screen whose toolbar, back button, state view and loading shimmer all change with
 * the inherited isCoverAssetType flag. setupToolbar creates the OverlayToolbarHeaderDelegate in
 * cover-asset mode and keeps it in a field, so updateToolbar and showLoading only reach it once
 * setup has run. The delegate's visibility callback fades the floating back and navigation buttons
 * the opposite way to the overlay toolbar. Shimmer layout and top padding come from skeletonType,
 * isFirstLoad and dp header heights, which are converted to pixels at the point of use.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.bribenor.domain.model.component.command.DynamicListParameters
import app.binding.FragmentDynamicV3Binding
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens as DimenResources
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.toolbarHeader.OverlayToolbarHeaderDelegate
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.presentation.views.DefaultFiltersView
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView
import gr.bribenor.com.clickdelivery.presentation.views.StateView
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopMargin
import gr.bribenor.com.clickdelivery.utils.extensions.fadeInView
import gr.bribenor.com.clickdelivery.utils.extensions.fadeOutView
import gr.bribenor.com.clickdelivery.utils.extensions.setMarginTop
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import app.navigation.SkeletonType

/**
 * List screen with two toolbar modes chosen by isCoverAssetType. Cover-asset mode uses an
 * OverlayToolbarHeaderDelegate plus floating back and navigation buttons. Otherwise the static
 * CustomSimpleToolbar is used.
 */
class DynamicFragment :
    Hilt_DynamicFragment<FragmentDynamicV3Binding, ListHeaderPresenter, DefaultHeaderInteractor>(),
    CustomSimpleToolbar.ToolbarListener {

    companion object {
        private const val ARG_PARAMETERS = "arg_parameters"
        private const val FADE_OUT_DURATION = 150L
        private const val FADE_IN_DURATION = 500L

        /**
         * Heights are in dp; getDefaultShimmerTopPadding converts the chosen one to pixels with
         * AppUtils.convertDpToPixel.
         */
        private const val COVER_ASSET_HEADER_HEIGHT = 250
        private const val COVER_ASSET_HEADER_NO_SUBTITLE_HEIGHT = 216
        private const val TOOLBAR_HEIGHT = 54

        /**
         * Stores the parameters as a Parcelable in the arguments bundle under ARG_PARAMETERS.
         */
        fun newInstance(parameters: DynamicListParameters): DynamicFragment {
            val fragment = DynamicFragment()
            val args = Bundle()
            args.putParcelable(ARG_PARAMETERS, parameters)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Stays null until setupToolbar runs in cover-asset mode. Every use is null-safe, so in
     * static-toolbar mode calls such as hideToolbar do nothing.
     */
    private var toolbarHeaderDelegate: OverlayToolbarHeaderDelegate? = null

    /*
        region Hilt_DynamicFragment<FragmentDynamicV3Binding>
     */

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDynamicV3Binding {
        return FragmentDynamicV3Binding.inflate(inflater, container, false)
    }

    /*
        endregion
     */

    /*
        region Base fragment
     */

    override fun getDefaultShimmerTopPadding(hasSubtitle: Boolean): Int {
        // Picks one dp value and converts it once. In cover-asset mode after the first load, a
        // subtitle gives 250 dp and no subtitle gives 216 dp. In static mode it is always 54 dp,
        // whatever the subtitle or first-load state.
        return AppUtils.convertDpToPixel(
            when {
                isCoverAssetType -> {
                    when {
                        // While isFirstLoad is true, the cover-asset shimmer gets no top offset,
                        // whatever the subtitle.
                        isFirstLoad -> {
                            0
                        }
                        hasSubtitle -> {
                            COVER_ASSET_HEADER_HEIGHT
                        }
                        else -> {
                            COVER_ASSET_HEADER_NO_SUBTITLE_HEIGHT
                        }
                    }
                }
                else -> {
                    TOOLBAR_HEIGHT
                }
            }
        )
    }

    /**
     * The isFirstLoad and isCoverAssetType parameters shadow the fragment's own properties. The
     * guard reads the property through this, while the addition below reads the parameter.
     */
    override fun getShimmerTopPadding(
        isFirstLoad: Boolean,
        isCoverAssetType: Boolean,
        withHeader: Boolean,
        hasSubtitle: Boolean
    ): Int? {
        // This applies when the fragment itself is in cover-asset mode and no header is requested.
        // The default padding, which reads the isFirstLoad property rather than the parameter,
        // gets 48-spacing added only if the caller's isCoverAssetType is also true. For example,
        // after the first load with a subtitle the result is 250 dp in pixels plus
        // generic_spacing_48.
        if (this.isCoverAssetType && !withHeader) {
            return getDefaultShimmerTopPadding(hasSubtitle).let { padding ->
                if (isCoverAssetType) {
                    padding + resources.getDimensionPixelSize(DimenResources.generic_spacing_48)
                } else {
                    padding
                }
            }
        }

        return super.getShimmerTopPadding(
            isFirstLoad,
            isCoverAssetType,
            withHeader,
            hasSubtitle
        )
    }

    override val recyclerView: RecyclerView? get() = binding?.componentsList

    /**
     * Dish list and dish grid use full-screen shimmer variants only while isFirstLoad is true.
     * DEFAULT always uses the legacy shop layout with header, and any other skeleton type gives
     * null.
     */
    override val shimmerLayout: Int? get() {
        return when (skeletonType) {
            SkeletonType.DISH_LIST -> {
                when (isFirstLoad) {
                    true -> LayoutIds.shimmer_product_list_cards_fullscreen
                    else -> LayoutIds.shimmer_product_list_cards
                }
            }
            SkeletonType.DISH_GRID -> {
                when (isFirstLoad) {
                    true -> LayoutIds.shimmer_product_grid_cards_fullscreen
                    else -> LayoutIds.shimmer_product_grid_cards
                }
            }
            SkeletonType.DEFAULT -> LayoutIds.shimmer_shop_list_legacy_with_header
            else -> null
        }
    }

    override val viewState: StateView? get() = binding?.viewState

    override val shimmerView: ShimmerView? get() = binding?.shimmerView

    override val filterView: DefaultFiltersView? get() = binding?.filtersView

    override val navigationButtonView: ImageView? get() = binding?.navigationButton

    override fun setupToolbar(hasSubtitle: Boolean) {
        if (isCoverAssetType) {
            setupToolbarHeaderDelegate(hasSubtitle)
        } else {
            setupStaticToolbar(hasSubtitle)
        }
    }

    /**
     * In cover-asset mode, a call made before setupToolbar changes nothing, because the delegate
     * is still null.
     */
    override fun updateToolbar(title: String, subtitle: String?) {
        if (isCoverAssetType) {
            updateToolbarHeaderDelegate(title, subtitle)
        } else {
            updateStaticToolbar(title, subtitle)
        }
    }

    /**
     * Only cover-asset mode changes the layout; in static mode the state view keeps its XML
     * margins and constraints.
     */
    override fun setupViewState() {
        if (isCoverAssetType) {
            /* Add some top margin to the view state in cover asset mode */
            binding?.viewState?.let { viewState ->
                viewState.setMarginTop(resources.getDimensionPixelSize(DimenResources.generic_big_spacing))
            }

            /* Adjust ViewState constraints: pin its bottom to the parent's bottom */
            val constraintSet = ConstraintSet().also { constraintSet ->
                constraintSet.clone(binding?.root)
            }

            // The set is cloned from the root first, so applyTo keeps every other child's current
            // constraints and only adds the bottom-to-parent link.
            binding?.viewState?.let { viewState ->
                constraintSet.connect(viewState.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                constraintSet.applyTo(binding?.root)
            }
        }
    }

    /**
     * Runs the base loading behaviour first, then hides the overlay toolbar if a delegate exists.
     */
    override fun showLoading(withLoader: Boolean, isRefresh: Boolean, isRetry: Boolean) {
        super.showLoading(withLoader, isRefresh, isRetry)

        toolbarHeaderDelegate?.hideToolbar()
    }

    /**
     * In static mode the button stays as inflated, and back goes through onToolbarBackPressed
     * instead.
     */
    override fun setupBackButton() {
        if (!isCoverAssetType) {
            return
        }

        binding?.backButton?.let { backButton ->
            backButton.visibility = View.VISIBLE
            // It gets a top margin from applyStatusBarTopMargin, and singleClick sends taps to the
            // activity's back handling.
            backButton.applyStatusBarTopMargin()
            backButton.singleClick {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * This layout has no swipe-to-refresh, so reads always return false and writes are ignored.
     */
    override var isRefreshing: Boolean
        get() = false
        set(isRefreshing) {
            // do nothing
        }

    /*
        endregion
     */

    /*
        region CustomSimpleToolbar.ToolbarListener
     */

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    override fun onSubtitleClicked() {
        // The tap is forwarded as an address click; nothing happens when callbacks is null.
        callbacks?.onAddressClicked()
    }

    /*
        endregion
     */

    /*
        region Helpers
     */

    private fun setupStaticToolbar(hasSubtitle: Boolean) {
        binding?.let { binding ->
            binding.toolbar.visibility = View.VISIBLE
            binding.toolbar.isSubtitleActionable = hasSubtitle // enable/disable onAddressClicked

            binding.toolbar.listener = this
            // The toolbar is given the list and the guideline; what it does with them happens
            // inside CustomSimpleToolbar.
            binding.toolbar.setScrollView(binding.componentsList, binding.guideline)
        }
    }

    private fun setupToolbarHeaderDelegate(hasSubtitle: Boolean) {
        // reset the recyclerView top margin
        binding
            ?.componentsList
            ?.setMarginTop(0)

        // Each call builds a new delegate and replaces any previous one.
        toolbarHeaderDelegate = OverlayToolbarHeaderDelegate(
            baseFragment = this,
            listener = object : OverlayToolbarHeaderDelegate.ToolbarHeaderDelegateListener {

                // When the overlay toolbar becomes visible, the floating buttons fade out, and
                // they fade back in when it hides. The navigation button is only animated if it
                // has a drawable; otherwise takeIf yields null and animateViewVisibility does
                // nothing.
                override fun onVisibilityChanged(isVisible: Boolean) {
                    animateViewVisibility(binding?.backButton, !isVisible)
                    animateViewVisibility(binding?.navigationButton?.takeIf { it.drawable != null }, !isVisible)
                }

                override val recyclerView: RecyclerView? get() = binding?.componentsList

                override val toolbarViewStub: ViewStub? get() = binding?.overlayToolbarViewStub

            },
            headerListener = this,
            backDrawableResId = DrawableResources.ic_back_btn_colored,
            backContentDescriptionResId = StringResourceIds.back
        )

        // initialize runs on the new instance before subtitle actionability is set on it.
        toolbarHeaderDelegate?.initialize()
        toolbarHeaderDelegate?.setHasActionableSubtitle(hasSubtitle)
    }

    private fun updateStaticToolbar(title: String, subtitle: String?) {
        binding?.toolbar?.let { toolbar ->
            toolbar.setToolBarTitle(title)
            toolbar.setToolBarSubtitle(subtitle, null)
        }
    }

    private fun updateToolbarHeaderDelegate(title: String, subtitle: String?) {
        toolbarHeaderDelegate?.let { toolbarHeaderDelegate ->
            toolbarHeaderDelegate.setTitle(title)
            toolbarHeaderDelegate.setSubtitle(subtitle)
        }
    }

    /**
     * Fade-in uses FADE_IN_DURATION (500) and fade-out uses FADE_OUT_DURATION (150), so buttons
     * appear more slowly than they vanish. A null view is skipped.
     */
    private fun animateViewVisibility(view: View?, animateVisible: Boolean) {
        when (animateVisible) {
            true -> view?.fadeInView(duration = FADE_IN_DURATION)
            else -> view?.fadeOutView(duration = FADE_OUT_DURATION)
        }
    }

    /*
        endregion
     */
}
