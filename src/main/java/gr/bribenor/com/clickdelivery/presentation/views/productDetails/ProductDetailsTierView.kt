/*
 * Renders one selectable tier row: a numbered title, an optional bold description with extras, a
 * badge, an optional image, selection indicators and a divider. setDataModel accepts any
 * ComponentDataModel but acts only on TierDataModel, running updateView and then wiring taps on
 * the root view to report the model's uuid. updateView fills the title, description, image,
 * dimming and divider in that order. setupDescription also decides the badge and the selection
 * indicators, because a description or extras replace the badge. The dimming depends on both the
 * tier and the product being available, while the badge and image depend only on the tier's
 * availability.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.ProductDetailsTierBinding
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import gr.bribenor.com.clickdelivery.utils.AppUtils.fromHtml
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import java.util.UUID

class ProductDetailsTierView : LinearLayout, TooltipProvider {

    private val binding: ProductDetailsTierBinding

    fun interface TierClickListener {
        fun onClick(uuid: String)
    }

    /**
     * uuid defaults to a fresh random value and is what the click listener receives; position,
     * when set, becomes a prefix of the title.
     */
    class TierDataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val title: String,
        val description: String? = null,
        val badgeType: TextBadgeView.BadgeType = TextBadgeView.BadgeType.NONE,
        val descriptionExtras: List<String> = listOf(),
        val isAvailable: Boolean,
        val productIsAvailable: Boolean,
        var image: String? = null,
        var position: Int? = null
    ) : ComponentDataModel(uuid, parent, tooltip)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ProductDetailsTierBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * For position 2 and title "Size" this yields "2.  Size" with two spaces; position 0 is
     * prefixed too, and only null leaves the title unchanged.
     */
    private fun decideForCounterInTitle(position: Int?, title: String): String {
        return if (position == null) {
            title
        } else {
            "$position.  $title"
        }
    }

    private fun setupBadge(
        badgeType: TextBadgeView.BadgeType,
        productIsAvailable: Boolean
    ) {
        val badgeView = binding.badgeViewTier
        // NONE hides the badge; any other type shows it before the type is set below.
        badgeView.visibility = if (badgeType == TextBadgeView.BadgeType.NONE) View.GONE else {
            View.VISIBLE
        }
        // A required badge switches to its unavailable variant when the passed flag is false;
        // updateView passes the tier's isAvailable here.
        if (badgeType == TextBadgeView.BadgeType.REQUIRED && productIsAvailable.not()) {
            badgeView.setBudgeType(TextBadgeView.BadgeType.REQUIRED_UNAVAILABLE)
            return
        }
        badgeView.setBudgeType(badgeType)
    }

    private fun setupDescription(
        type: TextBadgeView.BadgeType,
        description: String?,
        descriptionExtras: List<String>,
        productIsAvailable: Boolean
    ) {
        val textViewDescription = binding.textViewTierDescription
        val context = textViewDescription.context

        // Green applies only when both the description and the extras are empty, which is also the
        // case in which the text view is hidden below.
        textViewDescription.setTextColor(
            context.getThemeColor(
                if (description.isNullOrEmpty() && descriptionExtras.isEmpty()) {
                    AttrIds.colorTextGreen
                } else {
                    AttrIds.colorTextPrimary
                }
            )
        )

        if (!description.isNullOrEmpty() || descriptionExtras.isNotEmpty()) {
            // Any description content replaces the badge, so the model's badge type is ignored
            // here and the badge is hidden.
            setupBadge(TextBadgeView.BadgeType.NONE, productIsAvailable)

            // With description "Size" and extras ["Cola", "Water"]: the description alone gives
            // "<b>Size</b>", the extras alone give "Cola, Water", and both give "<b>Size:</b>
            // Cola, Water".
            val finalText =
                if (description.isNullOrEmpty() == false && descriptionExtras.isEmpty()) {
                    String.format("<b>%s</b>", description)
                } else {
                    if (descriptionExtras.isNotEmpty() && description.isNullOrEmpty()) {
                        descriptionExtras.joinToString(", ")
                    } else {
                        String.format(
                            "<b>%s:</b> %s",
                            description,
                            descriptionExtras.joinToString(", ")
                        )
                    }
                }

            textViewDescription.visibility = View.VISIBLE

            // The markup is parsed and shown with its styling.
            textViewDescription.setTranslatableText(text = finalText) {
                textViewDescription.text = fromHtml(it)
            }
        } else {
            setupBadge(type, productIsAvailable)
            textViewDescription.visibility = View.GONE
        }

        // The selection background and check icon are shown under the same condition as the
        // description text.
        updateVisibilityForSelectionViews(
            description.isNullOrEmpty().not() || descriptionExtras.isNotEmpty()
        )
    }

    private fun setupDivider(isLastElement: Boolean) {
        binding.viewDivider.visibility = if (isLastElement) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun setupImage(disableIfNotAvailable: Boolean, image: String?) {
        val imageViewOptionSelected = binding.imageViewProduct
        // Null and empty URLs both hide the image; the tier's unavailability is passed to the
        // loader as isDefaultImage.
        if (!image.isNullOrEmpty()) {
            imageViewOptionSelected.loadRectImage(
                imageUrl = image,
                isDefaultImage = disableIfNotAvailable,
                placeholder = AttrIds.colorMainBackground,
                errorDrawable = AttrIds.colorMainBackground
            )
            imageViewOptionSelected.visibility = View.VISIBLE
        } else {
            imageViewOptionSelected.visibility = View.GONE
        }
    }

    private fun setupOnClickListener(uuid: String, listener: TierClickListener?) {
        // Taps are bound to the inflated layout's root view; with a null listener they do nothing.
        binding.viewRoot.singleClick {
            listener?.onClick(uuid)
        }
    }

    private fun setupTitle(title: String, position: Int?) {
        val translatableText = binding.textViewTierTitle
        // Only an exactly empty title falls back to the offer_tier_choose string, so a blank one
        // is kept; the fallback also gets the position prefix.
        val titleAndTierPosition = title.ifEmpty {
            this@ProductDetailsTierView.context.resources.getString(
                StringResourceIds.offer_tier_choose
            )
        }.let {
            decideForCounterInTitle(position, it)
        }

        translatableText.setTranslatableText(
            text = titleAndTierPosition
        )
    }

    private fun updateAvailability(isUnavailable: Boolean) {
        // Unavailable dims the title and description to half opacity and leaves the badge's alpha
        // as it was; only the available branch resets the badge to 1.
        if (isUnavailable) {
            val alpha = .5f
            binding.textViewTierTitle.alpha = alpha
            binding.textViewTierDescription.alpha = alpha
        } else {
            binding.textViewTierTitle.alpha = 1f
            binding.textViewTierDescription.alpha = 1f
            binding.badgeViewTier.alpha = 1f
        }
    }

    private fun updateView(dataModel: TierDataModel, isLastElement: Boolean) {
        setupTitle(dataModel.title, dataModel.position)
        setupDescription(
            type = dataModel.badgeType,
            description = dataModel.description,
            descriptionExtras = dataModel.descriptionExtras,
            productIsAvailable = dataModel.isAvailable
        )
        setupImage(
            disableIfNotAvailable = !dataModel.isAvailable,
            image = dataModel.image
        )
        // The row is dimmed if either the tier or the product is unavailable.
        updateAvailability(
            isUnavailable = !dataModel.isAvailable || !dataModel.productIsAvailable
        )
        setupDivider(isLastElement)
    }

    private fun updateVisibilityForSelectionViews(visible: Boolean) {
        binding.viewSelected.visibility = if (visible) View.VISIBLE else View.GONE
        binding.imageViewCheck.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setDataModel(
        dataModel: ComponentDataModel,
        listener: TierClickListener? = null,
        isLastElement: Boolean,
    ) {
        // Models of any other type are ignored, which leaves the view and its click handler as
        // they were.
        if (dataModel is TierDataModel) {
            updateView(dataModel, isLastElement)
            setupOnClickListener(dataModel.uuid, listener)
        }
    }
}
