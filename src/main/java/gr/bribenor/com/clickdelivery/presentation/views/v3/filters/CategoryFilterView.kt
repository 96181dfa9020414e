/*
 * A tappable category filter with a title and image, whose selected look follows a Boolean stream
 * and whose taps send set or remove filter commands through ComponentCallbacks. setDataModel binds
 * the text and image, replaces the stream subscription and installs the click handler.
 * handleSelection is where both states are styled, and both the stream and the tap handler call
 * it. The subscription is disposed on detach and rebuilt on attach. A tap toggles the local state
 * at once, and any later stream value overwrites it.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.filters

import android.animation.Animator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.CategoryFilterBinding
import app.navigation.Action2
import app.navigation.TriggerCommand
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.StyleResources
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.rotationWithScaleAnimator
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.UUID
import timber.log.Timber

class CategoryFilterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Equality drives the early return in setDataModel and covers every constructor property,
     * including the default random uuid and the flowable reference, so two models built separately
     * with default uuids never compare equal.
     */
    data class CategoryFilterDataModel constructor(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        override var insets: ViewInsets? = null,
        override var style: ViewStyle? = null,
        val title: String,
        val imageUrl: String?,
        val selectedFlowable: Flowable<Boolean>?,
        val isLastSelected: Boolean = false,
        val value: String,
    ) : ComponentDataModel(uuid, parent, tooltip) {
        /**
         * Lists each property by hand, so a new constructor property must also be added here to
         * appear in logs.
         */
        override fun toString(): String {
            return "DataModel(uuid=$uuid, parent=$parent, tooltip=$tooltip, insets=$insets, " +
                    "style=$style, title=$title, imageUrl=$imageUrl, " +
                    "selectedFlowable=$selectedFlowable, isLastSelected=$isLastSelected, " +
                    "value=$value)"
        }
    }

    private var dataModel: CategoryFilterDataModel? = null

    private var disposable: Disposable? = null

    private val binding = CategoryFilterBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Last state applied by handleSelection; the click handler reads it to choose between removing
     * and setting the filter.
     */
    private var isSelected = false

    private fun handleSelection(isSelected: Boolean) {
        this.isSelected = isSelected
        if (isSelected) {
            // If no model is bound yet, the title argument is null.
            binding.textView.contentDescription =
                context?.getString(
                    StringResourceIds.product_details_tier_checked_accessibility,
                    dataModel?.title
                )

            binding.textView.setTextAppearance(StyleResources.Text_Bold)

            // Text size is set again after the text appearance so both states keep the same small
            // size, whatever size the style carries.
            binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(ClickDeliveryDimens.text_size_small))

            binding.imageView.setBackgroundResource(DrawableResources.background_custom_image_oval_green_border)
            binding.selectedCheckbox.visibility = VISIBLE
        } else {
            binding.textView.contentDescription =
                context?.getString(
                    StringResourceIds.product_details_tier_unchecked_accessibility,
                    dataModel?.title
                )
            binding.textView.setTextAppearance(StyleResources.Text_Secondary)
            binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(ClickDeliveryDimens.text_size_small))

            binding.imageView.setBackgroundColor(context.getThemeColor(AttrIds.colorTransparent))
            binding.selectedCheckbox.visibility = GONE
            (binding.imageView.tag as? Animator)?.run {
                end()
                cancel()
            }
            binding.cuisineFilterSelectedAnimation.run {
                visibility = GONE
                cancelAnimation()
            }
        }
    }

    @Suppress("MagicNumber")
    private fun playCuisineFilterViewAnimation() {
        binding.cuisineFilterSelectedAnimation.run {
            visibility = VISIBLE
            playAnimation()
        }
        binding.imageView.run {
            // Stored in the tag so a later deselection can find and stop it.
            val rotateAnimatorWithScale = rotationWithScaleAnimator()
            rotateAnimatorWithScale.start()
            tag = rotateAnimatorWithScale
        }
    }

    /**
     * Rebuilds the subscription only when one existed and was disposed, as after a detach; with no
     * model or a null flowable, disposable stays null and nothing subscribes.
     */
    private fun resetQuantityDisposable() {
        if (disposable?.isDisposed == true) {
            disposable = dataModel?.selectedFlowable
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeBy(
                    onNext = { handleSelection(it) },
                    onError = { Timber.e(it) },
                )
        }
    }

    /**
     * The click handler is installed only when callbacks are given.
     */
    private fun setupCallbacks(dataModel: CategoryFilterDataModel, c: ComponentCallbacks?) {
        c?.let {
            this.singleClick {
                // Chosen from the state before the toggle: selected sends RemoveFilter(value),
                // unselected sends SetFilter("basic_cuisine", value).
                val command: TriggerCommand = if (this.isSelected) {
                    TriggerCommand(null, null, Action2.RemoveFilter(dataModel.value))
                } else {
                    TriggerCommand(null, null, Action2.SetFilter("basic_cuisine", dataModel.value))
                }

                it.executeCommand(command)

                // The animation needs an image URL and a loaded drawable that is not a
                // ColorDrawable.
                val hasIcon = dataModel.imageUrl != null && binding.imageView.drawable !is ColorDrawable

                // isSelected still holds the old value here, so the animation runs only on the
                // change from unselected to selected.
                if (!isSelected && hasIcon) {
                    playCuisineFilterViewAnimation()
                }
                // Applies the new state without waiting for the stream; a later emission replaces
                // it.
                handleSelection(isSelected = !this.isSelected)
            }
        }
    }

    override fun onAttachedToWindow() {
        resetQuantityDisposable()
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // Disposing here marks the subscription disposed, which is what lets
        // resetQuantityDisposable resubscribe on the next attach.
        disposable?.dispose()
        super.onDetachedFromWindow()
    }

    fun setDataModel(dataModel: CategoryFilterDataModel, c: ComponentCallbacks? = null) {
        // Rebinding an equal model keeps the current subscription and click handler untouched.
        if (this.dataModel == dataModel) {
            return
        }
        this.dataModel = dataModel

        binding.textView.setTranslatableText(dataModel.title)

        binding.imageView.loadRectImage(dataModel.imageUrl)

        // The old subscription is dropped first so only the new model's stream drives the view.
        disposable?.dispose()
        disposable = dataModel.selectedFlowable
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onNext = { handleSelection(it) },
                onError = { Timber.e(it) },
            )

        setupCallbacks(dataModel, c)
    }
}
