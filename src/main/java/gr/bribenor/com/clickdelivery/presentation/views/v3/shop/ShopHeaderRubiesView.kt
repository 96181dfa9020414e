/*
 * Header item that shows a title, a subtitle and an icon, and reports clicks with the model's
 * uuid. setDataModel fills the views first and then attaches the click handler. When animatedIcon
 * is given it plays as a looping Lottie animation, with the static icon image used if the
 * animation fails to load. Otherwise only the static icon is shown.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.shop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieDrawable
import app.binding.ShopHeaderRubiesBinding
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

class ShopHeaderRubiesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ShopHeaderRubiesBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    private var animatedIcon: String? = null

    /**
     * The callback receives the uuid of the bound data model.
     */
    fun interface ClickCallback {
        fun onClick(uuid: String)
    }

    /**
     * With a null callback no click handler is attached by this call.
     */
    private fun setupCallbacks(uuid: String, clickCallback: ClickCallback?) {
        clickCallback?.let { callback ->
            singleClick {
                callback.onClick(uuid)
            }
        }
    }

    data class ShopHeaderRubiesDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String?,
        val subtitle: String?,
        val icon: String?,
        val animatedIcon: String?,
    ) : ComponentDataModel(uuid = uuid, parent = parent, tooltip = tooltip)

    /**
     * Both title and subtitle are required; if either is null the method returns before touching
     * any view, so the views keep whatever they showed before.
     */
    private fun setupView(dataModel: ShopHeaderRubiesDataModel) {
        val title = dataModel.title
        val subtitle = dataModel.subtitle
        if (title == null || subtitle == null) {
            return
        }

        binding.shopHeaderRubiesTitle.text = title

        val animatedIcon = dataModel.animatedIcon
        if (animatedIcon != null) {
            this.animatedIcon = dataModel.animatedIcon
            // INVISIBLE rather than GONE keeps the static icon's space in the layout while the
            // animation plays over it.
            binding.shopHeaderRubiesIcon.visibility = View.INVISIBLE
            binding.shopHeaderRubiesAnimatedIcon.visibility = View.VISIBLE
            // The animation is only set up when no composition is loaded yet, so a view that
            // already holds one keeps playing it even if a different animatedIcon arrives.
            if (binding.shopHeaderRubiesAnimatedIcon.composition == null) {
                with(binding.shopHeaderRubiesAnimatedIcon) {
                    repeatCount = LottieDrawable.INFINITE
                    visibility = View.VISIBLE
                    // Falls back to the static icon when the animation fails to load
                    setAnimation(animatedIcon) {
                        binding.shopHeaderRubiesIcon.apply {
                            loadRectImage(dataModel.icon)
                            visibility = View.VISIBLE
                        }
                        // Here `this` is the animated view from the enclosing with block, hidden
                        // once the static icon has replaced it.
                        this.visibility = View.GONE
                    }
                }
            }
        } else {
            // With no animatedIcon, the static icon is loaded and the animated view is removed
            // from the layout.
            binding.shopHeaderRubiesIcon.apply {
                loadRectImage(dataModel.icon)
                visibility = View.VISIBLE
            }
            binding.shopHeaderRubiesAnimatedIcon.visibility = View.GONE
        }

        binding.shopHeaderRubiesSubtitle.text = subtitle
    }

    /**
     * The click handler is attached even when setupView returned early because the title or
     * subtitle was missing.
     */
    fun setDataModel(dataModel: ShopHeaderRubiesDataModel, clickCallback: ClickCallback? = null) {
        setupView(dataModel)
        setupCallbacks(dataModel.uuid, clickCallback)
    }
}
