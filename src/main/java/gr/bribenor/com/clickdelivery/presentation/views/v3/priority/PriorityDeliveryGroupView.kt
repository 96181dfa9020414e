/*
 * Renders a titled group of priority-delivery choices, either as a horizontally scrolling row of
 * fixed-width cards or as a vertical stack, with an optional info button. setDataModel sets the
 * title, then the action, then the options. Option views are rebuilt only when the choices or the
 * orientation change; otherwise only their checked state is refreshed, so the scroll position
 * survives. A click checks the option in place and reports its key, the fixed group key and its
 * tracking to the listener. In horizontal mode the selected option is scrolled toward the centre
 * after layout, and the horizontal scroll offset is carried through instance state.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.priority

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.view.isGone
import app.binding.PriorityDeliveryGroupBinding
import app.component.PriorityDeliveryComponent.Choice
import app.component.PriorityDeliveryComponent.Choice.ChoiceTracking
import app.component.PriorityDeliveryComponent.Orientation
import app.component.PriorityDeliveryComponent.Tracking
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class PriorityDeliveryGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        /**
         * Group key sent with every option selection callback.
         */
        private const val SELECTED_VALUE = "priority_delivery"
    }

    private val binding = PriorityDeliveryGroupBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set only when the horizontal layout is built and cleared on every rebuild, so it is null in
     * vertical mode; scrolling and saved state depend on it.
     */
    private var horizontalScrollView: HorizontalScrollView? = null
    /**
     * Choices and orientation last rendered, compared by equality to decide whether views can be
     * reused.
     */
    private var lastChoices: List<Choice>? = null
    private var lastOrientation: Orientation? = null
    /**
     * Click lambdas read this field instead of capturing the listener, so a later call with equal
     * choices sends clicks to the new listener without rebuilding views.
     */
    private var optionListener: Listener? = null

    fun setDataModel(dataModel: DataModel, listener: Listener?) {
        setupTitle(dataModel.title)
        setupAction(dataModel.action, listener)
        setupOptions(dataModel, listener)
    }

    private fun setupTitle(title: String) {
        binding.title.text = title
    }

    private fun setupAction(action: String?, listener: Listener?) {
        binding.infoButton.apply {
            // Hidden when the action is null, empty or blank.
            isGone = action.isNullOrBlank()
            if (action != null) {
                // When the action is null, no handler is set in this call.
                singleClick {
                    listener?.onActionClicked(action)
                }
            }
        }
    }

    private fun setupOptions(model: DataModel, listener: Listener?) {
        val choices = model.choices
        // Stored before the early return so the reuse path also uses the latest listener.
        optionListener = listener
        // When the new choices and orientation equal the last rendered ones, the existing option views are kept
        // and only their selection state is updated. This avoids rebuilding them and resetting the
        // scroll position.
        if (choices == lastChoices && model.orientation == lastOrientation) {
            selectOption(model, model.selectedKey)
            return
        }
        lastChoices = choices
        lastOrientation = model.orientation
        binding.choiceContainer.removeAllViews()
        // Cleared so that a vertical rebuild does not keep a detached scroll view; buildChoices
        // sets it again for horizontal mode.
        horizontalScrollView = null
        val views = choices.map { choice -> createChoiceView(choice, model, listener) }
        val choicesLayout = buildChoices(model.orientation, views)
        binding.choiceContainer.addView(choicesLayout)
        invalidate()
        requestLayout()
        // Runs after the new layout is attached, so the scroll view can receive a layout listener
        // if it has not been laid out yet.
        initialScrollToSelection(model.selectedKey, model.choices)
    }

    private fun createChoiceView(choice: Choice, model: DataModel, listener: Listener?): PriorityDeliveryOptionView {
        return PriorityDeliveryOptionView(context).apply {
            setDataModel(
                PriorityDeliveryOptionView.DataModel(
                    title = choice.title,
                    subtitle = choice.subtitle,
                    description = choice.description,
                    isChecked = choice.key == model.selectedKey,
                    hasStableHeight = model.orientation == Orientation.HORIZONTAL,
                    isHighlighted = choice.highlighted
                ),
                onClick = {
                    selectOption(model, choice.key)
                    optionListener?.onOptionSelected(
                        key = choice.key,
                        groupKey = SELECTED_VALUE,
                        tracking = choice.tracking
                    )
                }
            )
        }
    }

    /**
     * Finds the row of option views: in vertical mode it is the container's first child; in
     * horizontal mode it is the first child of the HorizontalScrollView. Returns unchanged if
     * neither is found. Children are matched to choices by index, which holds because views were
     * created in choice order.
     */
    private fun selectOption(model: DataModel, key: String) {
        val childView = binding.choiceContainer.getChildAt(0)
        val container = childView as? LinearLayout
            ?: (binding.choiceContainer.getChildAt(0) as? HorizontalScrollView)
                ?.getChildAt(0)
                ?.let { it as? LinearLayout }
            ?: return
        // Each option is checked exactly when its key matches; the highlighted flag is passed
        // again with it.
        model.choices.forEachIndexed { index, choice ->
            (container.getChildAt(index) as? PriorityDeliveryOptionView)
                ?.select(choice.key == key, choice.highlighted)
        }
    }

    /**
     * Example with three views: horizontal gives each the option width and start margins 0,
     * spacing_8 and spacing_8; vertical gives side margins of spacing_16 and top margins 0,
     * spacing_8 and spacing_8. Only the horizontal branch sets horizontalScrollView.
     */
    private fun buildChoices(orientation: Orientation, views: List<View>): ViewGroup {
        val spacingMedium = resources.getDimensionPixelSize(R.dimen.spacing_8)
        val spacingLarge = resources.getDimensionPixelSize(R.dimen.spacing_16)
        return if (orientation == Orientation.HORIZONTAL) {
            val optionWidth = resources.getDimensionPixelSize(R.dimen.priority_delivery_option_width)
            views.forEachIndexed { index, view ->
                view.layoutParams = ViewGroup.MarginLayoutParams(optionWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The first card has no leading gap; the scroll view's horizontal padding supplies
                // the edge spacing.
                view.setMargins(if (index == 0) 0 else spacingMedium, 0, 0, 0)
            }
            buildHorizontalContainer(views).also { horizontalScrollView = it }
        } else {
            buildVerticalContainer().apply {
                views.forEachIndexed { index, view ->
                    view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    view.setMargins(
                        spacingLarge,
                        if (index == 0) 0 else spacingMedium,
                        spacingLarge,
                        0
                    )
                    addView(view)
                }
            }
        }
    }

    private fun buildHorizontalContainer(views: List<View>): HorizontalScrollView {
        return HorizontalScrollView(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            isHorizontalScrollBarEnabled = false
            val paddingHorizontal = resources.getDimensionPixelSize(R.dimen.spacing_16)
            setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom)
            // Lets cards draw into the padding while scrolling instead of being clipped at the
            // padded edge.
            clipToPadding = false
            addView(
                LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    views.forEach { view ->
                        addView(view)
                    }
                }
            )
        }
    }

    private fun buildVerticalContainer(): LinearLayout {
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Horizontal mode only; a selectedIndex of -1 (key not found) or 0 leaves the scroll at the
     * start.
     */
    private fun initialScrollToSelection(selectedKey: String, choices: List<Choice>) {
        horizontalScrollView ?: return

        val selectedIndex = choices.indexOfFirst { it.key == selectedKey }
        // Center if selection is not first view
        if (selectedIndex < 1) return

        horizontalScrollView?.apply {
            // Child positions are valid only once the view is laid out with no layout pending;
            // otherwise the offset is computed after the next layout.
            if (isLaidOut && !isLayoutRequested) {
                val mainContainer = getChildAt(0) as? ViewGroup ?: return
                val selectedView = mainContainer.getChildAt(selectedIndex) ?: return
                val marginStart = (selectedView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
                // Example: left 400, marginStart 16, child width 200, scroll view width 360 gives
                // 400 + 32 + 100 - 180 = 352. Negative results are clamped to 0 by ScrollRunnable.
                val dX = selectedView.left + marginStart * 2 + selectedView.width / 2 - width / 2
                post(ScrollRunnable(this, dX))
            } else {
                // The listener removes itself on its first layout callback.
                addOnLayoutChangeListener(ScrollLayoutListener(this, selectedIndex))
            }
        }
    }

    interface Listener {
        fun onActionClicked(action: String)
        fun onOptionSelected(key: String, groupKey: String, tracking: ChoiceTracking?)
    }

    /**
     * Whether option views are reused depends on how Choice defines equals, because setupOptions
     * compares choice lists.
     */
    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var style: ViewStyle?,
        override var insets: ViewInsets?,
        val id: String,
        val title: String,
        val action: String?,
        val selectedKey: String,
        val choices: List<Choice>,
        val orientation: Orientation,
        val tracking: Tracking?
    ) : ComponentDataModel(uuid, parent, tooltip)

    /**
     * Public wrappers let a caller save and restore the scroll offset explicitly.
     */
    fun exportState(): Parcelable {
        return onSaveInstanceState()
    }

    fun restoreState(state: Parcelable?) {
        onRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val state = PriorityDeliverySavedState(superState)
        // Saves 0 in vertical mode.
        state.scrollX = horizontalScrollView?.scrollX ?: 0
        return state
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is PriorityDeliverySavedState) {
            super.onRestoreInstanceState(state.superState)
            horizontalScrollView?.apply {
                // Posted so the scroll runs after pending layout. If no horizontal layout exists
                // when restoring, the saved offset is dropped.
                post {
                    scrollTo(state.scrollX, 0)
                }
            }
        } else {
            // Any other state is passed to the superclass unchanged.
            super.onRestoreInstanceState(state)
        }
    }
}
