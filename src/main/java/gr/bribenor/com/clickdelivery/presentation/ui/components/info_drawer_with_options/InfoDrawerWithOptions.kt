/*
 * Shows a ModalInfoWithOptionsComponent in a bottom sheet with an optional Lottie or image header,
 * an HTML title and subtitle, and a list of child components drawn in a RecyclerView by the
 * injected ComponentsDelegate. onViewCreated closes the sheet when the component or its list is
 * missing; otherwise it fills the header, wires the delegate to the recycler view and presenter,
 * and hands the component to the presenter. showComponents passes component models to the
 * delegate, and executeCommands forwards commands to the CommandInvokerProvider from
 * setParentCallbacks, which is cleared on detach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_with_options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.InfoDrawerWithOptionsBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import app.navigation.CommandsContextWrapper
import state.ComponentListState
import gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet.ComponentListView
import app.component.ModalInfoWithOptionsComponent
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvokerProvider
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.setHtmlTextOrHide
import gr.bribenor.com.clickdelivery.utils.media.loadLottieImage
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import injection.InjectableContext
import javax.inject.Inject

@AndroidEntryPoint
class InfoDrawerWithOptions :
    Hilt_InfoDrawerWithOptions<InfoDrawerWithOptionsBinding, ComponentListView, ComponentListState, ComponentListDrawer>(),
    BaseBottomSheet2.BottomSheetListener, ComponentListView, InjectableContext {

    /**
     * Filled in by Hilt when the fragment attaches; reading it before that throws, because it is
     * lateinit.
     */
    @Inject
    lateinit var componentsDelegate: ComponentsDelegate

    /**
     * Set only by newInstance and not saved in arguments, so a system-rebuilt instance has it null
     * and closes itself.
     */
    private var component: ModalInfoWithOptionsComponent? = null
    override val shouldShowShadow: Boolean = true
    override val paddingTop: Int = AppUtils.convertDpToPixel(32)
    override val isHalfScreen: Boolean = false
    private var parentCallbacks: CommandInvokerProvider? = null

    companion object {

        fun newInstance(
            component: ModalInfoWithOptionsComponent
        ): InfoDrawerWithOptions {
            return InfoDrawerWithOptions().apply {
                this.component = component
            }
        }
    }

    fun setParentCallbacks(parentCallbacks: CommandInvokerProvider) {
        this.parentCallbacks = parentCallbacks
    }

    override fun onDetach() {
        super.onDetach()
        parentCallbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        component?.apply {
            // A null or empty list closes the sheet even when a title or image is present, and the
            // return skips presenter setup.
            if (componentList.isNullOrEmpty()) {
                dismissAllowingStateLoss()
                return
            }

            when {
                // A non-blank lottieUrl wins over imageUrl; this sheet has no lottieRes or
                // imageParams path.
                lottieUrl.isNullOrBlank().not() -> setupLottie(lottieUrl, assetType)
                imageUrl.isNullOrBlank().not() -> setupImage(imageUrl, assetType)
            }
            setToolbarTitle(title ?: "")
            binding?.apply {
                titleTextView.setHtmlTextOrHide(text = title)
                descriptionTextView.setHtmlTextOrHide(text = subtitle)
            }
            // The delegate is wired to the recycler view before the presenter receives the
            // component, so any components that later reach showComponents have a delegate ready
            // for them. If presenter is null, no list is loaded.
            setBottomSheetListener(this@InfoDrawerWithOptions)
            setupComponentsDelegate()
            presenter?.setupWithComponent(this)
        } ?: run {
            dismissAllowingStateLoss()
        }
    }

    private fun setupComponentsDelegate() {
        // The recycler view is null when the binding is gone; the adapter is given as a class for
        // the delegate to use.
        componentsDelegate.setup(
                viewCallbacks = this,
                presenterCallbacks = this.presenter,
                recyclerView = binding?.recyclerViewComponents,
                adapterType = ComponentsAdapter::class.java
        )
    }

    /**
     * Without FULL_WIDTH, the image keeps the size set in the layout.
     */
    private fun setupImage(imageUrl: String?, assetType: ModalInfoWithOptionsComponent.AssetType?) {
        if (imageUrl == null) return
        binding?.imageView?.apply {
            if (assetType == ModalInfoWithOptionsComponent.AssetType.FULL_WIDTH) {
                scaleType = ImageView.ScaleType.CENTER_CROP
                background = ContextCompat.getDrawable(
                    context,
                    R.drawable.background_color_main_radius_12dp
                )
                layoutParams = (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    dimensionRatio = "H,342:189"
                }
                requestLayout()
            }
            visibility = View.VISIBLE
            loadRectImage(
                imageUrl = imageUrl
            )
        }
    }

    private fun setupLottie(lottieUrl: String?, assetType: ModalInfoWithOptionsComponent.AssetType?) {
        if (lottieUrl == null) return
        binding?.lottieAnimationView?.apply {
            if (assetType == ModalInfoWithOptionsComponent.AssetType.FULL_WIDTH) {
                layoutParams = layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                requestLayout()
            }
            visibility = View.VISIBLE
            loadLottieImage(
                url = lottieUrl
            )
        }
    }

    /**
     * All listener callbacks are empty, so unlike the plain info sheet the title stays visible in
     * full-screen mode.
     */
    override fun setBottomViewEndY(bottomViewEndY: Int) {
    }

    override fun onFullScreenModeChange(isFullScreenState: Boolean) {
    }

    override fun updateScrollBehavior(isAlreadyScrolled: Boolean) {
    }

    override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetDismissState) {
    }

    /**
     * Gives ComponentListView callers the same delegate that renders the list.
     */
    override val delegateForViewCallbacks: ComponentsDelegate
        get() = componentsDelegate

    override fun showComponents(components: List<ComponentDataModel>) {
        componentsDelegate.setComponents(components)
    }

    /**
     * Forwards commands unchanged; they are dropped when parentCallbacks is unset or has been
     * cleared on detach.
     */
    override fun executeCommands(commandsContextWrapper: CommandsContextWrapper) {
        parentCallbacks?.commandInvoker?.executeCommands(commandsContextWrapper)
    }

    /**
     * Creates the view binding for this sheet's layout.
     */
    override fun inflate(inflater: LayoutInflater): InfoDrawerWithOptionsBinding {
        return InfoDrawerWithOptionsBinding.inflate(inflater)
    }

}
