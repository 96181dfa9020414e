/*
 * Shows a tooltip for a given id at most once, remembering shown ids as a string list in key-value
 * storage. showTooltip loads the stored ids and skips the call if this delegate already has a
 * tooltip up or the id was seen before. Otherwise it records the id right away and posts the
 * actual display 250 ms later on the anchor view, hiding any tooltip it still holds first. The
 * close button goes through hideTooltip, which clears the busy flag, and then calls the caller's
 * callback. The delegate registers itself as a lifecycle observer in init, attaches on onCreate,
 * and unregisters and detaches on onDestroy.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.component.tooltip

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.gson.reflect.TypeToken
import gr.bribenor.com.clickdelivery.presentation.shared.tooltip.TooltipViewRenderer
import gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip.TooltipData
import gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip.TooltipManager
import gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip.TooltipManager.hideTooltip
import gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip.TooltipManager.showTooltip
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import attachment.ActivityAttachment
import app.storage.KeyValueStorage
import timber.log.Timber

class TooltipDelegate constructor(
    owner: LifecycleOwner,
    containerRes: Int,
    private val storage: KeyValueStorage = KeyValueStorage.getInstance(),
) : ActivityAttachment<LifecycleOwner>(owner), DefaultLifecycleObserver {

    /**
     * Handle of the tooltip currently displayed; it is only assigned inside the delayed runnable,
     * so it stays null or stale during the 250 ms wait.
     */
    private var tooltipData: TooltipData? = null
    /**
     * Blocks every later showTooltip call, whatever its id, until hideTooltip resets it.
     */
    private var tooltipShown = false
    /**
     * Read when the delayed runnable runs, so a change made within the 250 ms wait applies to the
     * pending tooltip.
     */
    var containerRes: Int = containerRes

    init {
        // If reference is null, nothing is registered and onCreate/onDestroy never fire for this
        // delegate.
        reference?.lifecycle?.addObserver(this)
    }

    /**
     * The subclass keeps the List<String> type argument at runtime so the stored JSON can be read
     * back as a list of strings.
     */
    private class TooltipIdsTypeToken: TypeToken<List<String>>()

    private fun getTooltipIds(): List<String> {
        val prevalues = storage.loadObjectData<List<String>>(
            PREF_COMPONENT_ALREADY_SHOWN_TOOLTIP_IDS,
            TooltipIdsTypeToken()
        )
        /**
         * A missing entry gives an empty list, so on first use every id counts as unseen.
         */
        return prevalues ?: emptyList()
    }

    private fun saveTooltipIds(list: List<String>) {
        storage.saveData(PREF_COMPONENT_ALREADY_SHOWN_TOOLTIP_IDS, list)
    }

    fun hideTooltip() {
        tooltipShown = false
        tooltipData?.let { it.hideTooltip() }
    }

    @Suppress("SpellCheckingInspection")
    fun showTooltip(
        tooltipInfo: TooltipInfo,
        anchorView: View,
        onTooltipClicked: (() -> Unit)? = null
    ) {
        val updatedList = mutableListOf<String>().also {
            it.addAll(getTooltipIds())
        }

        // Example: stored ids ["a"], no tooltip up, id "b" passes; a following call with id "c"
        // before hideTooltip is skipped because tooltipShown is true.
        if (!tooltipShown && !updatedList.contains(tooltipInfo.tooltip.id)) {
            tooltipShown = true
            Timber.d("TooltipDelegate > showTooltip > triggered showTooltip = $tooltipInfo")
            updatedList.add(tooltipInfo.tooltip.id)
            // toSet drops duplicates; the id is saved before the delayed display, so it counts as
            // shown even if the runnable never runs.
            saveTooltipIds(updatedList.toSet().toList())
            anchorView.postDelayed({
                tooltipData?.let { it.hideTooltip() }
                // The close callback hides through the delegate so tooltipShown is reset before
                // the caller's callback runs.
                tooltipData = anchorView.showTooltip(
                    tooltipInfo.toTooltipDataModel(),
                    TooltipViewRenderer(
                        onTooltipCloseClicked = {
                            hideTooltip()
                            onTooltipClicked?.invoke()
                        }
                    ),
                    tooltipInfo.tooltipPositionOptions.verticalGravity,
                    tooltipInfo.tooltipPositionOptions.verticalOffsetInPixels,
                    tooltipInfo.tooltipPositionOptions.horizontalGravity,
                    tooltipInfo.tooltipPositionOptions.horizontalOffsetInPixels,
                    tooltipInfo.tooltipPositionOptions.applyHorizontalOffsetWhenCentered,
                    tooltipInfo.tooltipPositionOptions.horizontalMarginInPixels,
                    tooltipInfo.tooltipPositionOptions.isFullScreen,
                    tooltipInfo.tooltip.id,
                    tooltipInfo.tooltipPositionOptions.durationInMillis,
                    null,
                    containerRes
                )
            }, 250)
        } else {
            Timber.d("TooltipDelegate > showTooltip > Tooltip with id ${tooltipInfo.tooltip.id} was already shown. Skip")
        }
    }

    /**
     * Null title, subtitle or icon become empty strings.
     */
    private fun TooltipInfo.toTooltipDataModel() = TooltipViewRenderer.TooltipDataModel(
        title = tooltip.title.orEmpty(),
        description = tooltip.subtitle.orEmpty(),
        image = tooltip.icon.orEmpty(),
        shouldHideCloseButton = tooltip.shouldHideCloseButton,
        hasIllustration = tooltip.hasIllustration,
        lottieAsset = tooltip.illustrationAsset
    )

    override fun onCreate(owner: LifecycleOwner) {
        reference?.let { attach(it) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        reference?.lifecycle?.removeObserver(this)
        // Removing the observer first stops further lifecycle callbacks before the owner is
        // released.
        detach()
    }

    companion object {
        /**
         * One key for all instances using the same storage, so the once-per-id rule is shared
         * across delegates.
         */
        private const val PREF_COMPONENT_ALREADY_SHOWN_TOOLTIP_IDS = "pref_component_already_shown_tooltip_ids"
    }
}
