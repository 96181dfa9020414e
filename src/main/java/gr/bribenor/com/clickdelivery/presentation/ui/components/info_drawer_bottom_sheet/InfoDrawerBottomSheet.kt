/*
 * Shows one ModalInfoComponent in a full-height bottom sheet with an optional Lottie animation or
 * image, an HTML title and subtitle, and one action button. The component comes in through
 * newInstance and is read in onViewCreated, which closes the sheet when there is nothing to show;
 * otherwise it sends the component's init events, fills the views and registers itself as the
 * sheet's listener. Every command (init, click, dismiss tracking) goes through the
 * CommandInvokerProvider given to setParentCallbacks, which must be set before the view is created
 * for init events to be sent, and is cleared on detach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_bottom_sheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.InfoDrawerBottomSheetBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import com.bribenor.domain.cache.DeliveryCache
import app.navigation.CommandsContextWrapper
import app.component.ModalInfoComponent
import app.component.ModalInfoWithOptionsComponent
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvokerProvider
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.setHtmlTextOrHide
import gr.bribenor.com.clickdelivery.utils.media.loadLottieImage
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

class InfoDrawerBottomSheet : BaseBottomSheet2<InfoDrawerBottomSheetBinding>(), BaseBottomSheet2.BottomSheetListener {

    /**
     * Set only by newInstance and not saved in the fragment arguments, so a fragment rebuilt by
     * the system through the no-arg constructor has it null and closes itself in onViewCreated.
     */
    private var component: ModalInfoComponent? = null
    override val shouldShowShadow: Boolean = true
    override val paddingTop: Int = AppUtils.convertDpToPixel(22)
    override val isHalfScreen: Boolean = false
    override val contentMatchParent: Boolean = true
    /**
     * Each use goes through ?., so commands are dropped without error while this is unset or after
     * onDetach.
     */
    private var parentCallbacks: CommandInvokerProvider? = null

    companion object {

        fun newInstance(
            component: ModalInfoComponent
        ): InfoDrawerBottomSheet {
            return InfoDrawerBottomSheet().apply {
                this.component = component
            }
        }
    }

    fun setParentCallbacks(parentCallbacks: CommandInvokerProvider) {
        this.parentCallbacks = parentCallbacks
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the sheet holds no reference to the host after detaching; a later dismiss or
        // click then sends nothing.
        this.parentCallbacks = null
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only the dismiss tracking command is sent, wrapped in a one-item list with the class's
        // simple name as owner.
        component?.dismissTrackCommand?.let { impressionCommand ->
            parentCallbacks?.commandInvoker?.executeCommands(
                commandsContextWrapper = CommandsContextWrapper(
                    owner = InfoDrawerBottomSheet::class.java.simpleName,
                    commands = listOf(impressionCommand)
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        component?.apply {
            // Nothing to show: close the sheet right away
            if (title.isNullOrEmpty() && subtitle.isNullOrEmpty() && lottieUrl.isNullOrEmpty() && imageUrl.isNullOrEmpty() && lottieRes == null) {
                // Returning here skips the init events, the once-per-session record and the
                // listener registration; a button label alone does not keep the sheet open.
                dismissAllowingStateLoss()
                return
            }
            // Init events use the fragment tag as owner and are sent before any view is filled.
            parentCallbacks?.commandInvoker?.executeCommands(
                CommandsContextWrapper(
                    tag,
                    events?.`init`
                )
            )
            // At most one asset is shown: a non-blank lottieUrl wins over lottieRes, which wins
            // over imageUrl. The check above uses isNullOrEmpty, so a lottieUrl of "  " with
            // nothing else set passes it but shows no asset here.
            when {
                lottieUrl.isNullOrBlank().not() -> setupLottie(
                    lottieUrl = lottieUrl,
                    lottieRes = null,
                    assetType = assetType
                )

                lottieRes != null -> setupLottie(
                    lottieUrl = null,
                    lottieRes = lottieRes,
                    assetType = assetType
                )

                imageUrl.isNullOrBlank().not() -> setupImage(
                    imageUrl = imageUrl,
                    assetType = assetType
                ,imageParams=imageParams )
            }
            // A null title becomes an empty toolbar title.
            setToolbarTitle(title ?: "")
            binding?.apply {
                titleTextView.setHtmlTextOrHide(text = title)
                descriptionTextView.setHtmlTextOrHide(text = subtitle)
            }
            binding
                ?.button
                ?.let { btn ->
                    val btnTitle = buttonLabel ?: buttonLabelRes?.let { getString(it) }
                    btnTitle?.let { btn.setText(it) }
                    // Click events are sent before onSafeDismiss starts closing the sheet.
                    btn.setOnClickListener {
                        parentCallbacks?.commandInvoker?.executeCommands(
                            CommandsContextWrapper(
                                tag,
                                events?.click
                            )
                        )
                        onSafeDismiss()
                    }
                }
            if (showOncePerSession) {
                // Reads the stored list (or starts an empty one when nothing is cached), copies it
                // into a mutable list, adds this uuid and writes it back. Duplicates are not
                // filtered, so each view creation appends the uuid again.
                DeliveryCache.get<List<String>>(DeliveryCache.CacheKey.ONCE_PER_SESSION_COMPONENT_UUIDS).let {
                    val ids = it?.toMutableList() ?: mutableListOf()
                    ids.add(uuid)
                    DeliveryCache.set(DeliveryCache.CacheKey.ONCE_PER_SESSION_COMPONENT_UUIDS, ids)
                }
            }
            // Registered last, so only a sheet that passed the empty check gets full-screen
            // callbacks.
            setBottomSheetListener(this@InfoDrawerBottomSheet)
        } ?: run {
            // apply returns its receiver, so this branch runs only when component is null.
            dismissAllowingStateLoss()
        }
    }

    private fun setupImage(
        imageUrl: String?,
        assetType: ModalInfoWithOptionsComponent.AssetType?,
        imageParams: ModalInfoComponent.ImageParams?
    ) {
        if (imageUrl == null) return
        binding?.imageView?.apply {
            // FULL_WIDTH fills the width and takes its height from the 342:189 ratio; for example
            // a 342 px wide view gets 189 px of height. Other asset types use the fixed dimension
            // resources from imageParams, or keep the layout's size when imageParams is null.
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
            }else{
                imageParams?.let {
                    layoutParams?.width = resources.getDimensionPixelSize(it.widthRes)
                    layoutParams?.height = resources.getDimensionPixelSize(it.heightRes)
                }
            }
            visibility = View.VISIBLE
            loadRectImage(
                imageUrl = imageUrl
            )
        }
    }

    /**
     * The caller passes exactly one of lottieUrl and lottieRes; if both were set, the URL would
     * win.
     */
    private fun setupLottie(
        lottieUrl: String?,
        lottieRes: Int?,
        assetType: ModalInfoWithOptionsComponent.AssetType?
    ) {
        binding?.lottieAnimationView?.apply {
            if (assetType == ModalInfoWithOptionsComponent.AssetType.FULL_WIDTH) {
                layoutParams = layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                requestLayout()
            }
            visibility = View.VISIBLE
            if (lottieUrl != null) {
                loadLottieImage(
                    url = lottieUrl
                )
            } else if (lottieRes != null) {
                setAnimation(lottieRes)
            }
        }
    }

    override fun setBottomViewEndY(bottomViewEndY: Int) {
    }

    override fun onFullScreenModeChange(isFullScreenState: Boolean) {
        // INVISIBLE keeps the title's space in the layout, so the views below it do not shift when
        // full-screen mode toggles.
        if (isFullScreenState) {
            binding?.titleTextView?.let {
                it.visibility = View.INVISIBLE
            }
        } else {
            binding?.titleTextView?.let { it.visibility = View.VISIBLE }
        }
    }

    override fun updateScrollBehavior(isAlreadyScrolled: Boolean) {
    }

    override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetDismissState) {
    }
    /**
     * Creates the view binding for this sheet's layout.
     */
    override fun inflate(inflater: LayoutInflater): InfoDrawerBottomSheetBinding {
        return InfoDrawerBottomSheetBinding.inflate(inflater)
    }

}
