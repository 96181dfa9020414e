/*
 * A notification banner that shows an optional title, message, icon and trailing button, styled as
 * a flat, an elevated card or an outlined variant. It is configured either from XML attributes
 * when inflated, or at runtime through setDataModel, which stores the callbacks, tags the view
 * with the uuid and runs updateView. updateView sets the trailing-button behaviour, the visual
 * type, the texts, the image, the background colour and the listeners, in that order, on the
 * inflated binding. Clicks, swipe-drag, the close button and a delayed auto-expiry all report to
 * the shared callbacks field, and only when it is non-null.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.notification

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.ViewNotificationBinding
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import com.bumptech.glide.Priority
import notification.DismissReason
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.shared.SwipeDismissTouchListener
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.addRipple
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import java.util.concurrent.TimeUnit
import timber.log.Timber

class NotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), TooltipProvider {

    /**
     * Inflated with attachToRoot true, so the layout's root becomes a child of this FrameLayout as
     * soon as the view is constructed.
     */
    private val binding: ViewNotificationBinding = ViewNotificationBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set only by setDataModel. While it is null, every click and dismiss report is silently
     * dropped.
     */
    private var callbacks: Callbacks? = null
    /**
     * Holds the last style applied by setupViewType. updateVerticalPadding reads it, so it must
     * run after the type is set.
     */
    private var type: NotificationType = NotificationType.FLAT

    /**
     * The int values match the notification_type XML attribute. Any other attribute value maps to
     * FLAT.
     */
    enum class NotificationType(val value: Int) {
        FLAT(0),
        CARD(1),
        OUTLINE(2)
    }

    data class ViewNotification(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String? = null,
        val message: String? = null,
        val icon: String? = null,
        val hasGreyBackground: Boolean = false,
        val backgroundColorHex: String? = null,
        val hasDeepLink: Boolean = false,
        val isDismissible: Boolean = false,
        val dismissibleTimeout: Long = 0L,
        val type: NotificationType
    ) : ComponentDataModel(uuid, parent, tooltip)

    /**
     * Receives the model uuid with each event, so a single listener can serve many banners.
     */
    interface Callbacks {
        fun onClick(uuid: String)
        fun onDismiss(uuid: String, reason: DismissReason)
    }

    /**
     * These are theme attribute ids, not colours. Each use resolves them against the current
     * context theme through getThemeColor.
     */
    companion object {
        private val STROKE_WIDTH_RES = ClickDeliveryDimens.notification_view_border_width
        private val TEXT_COLOR_DEFAULT = AttrIds.colorTextPrimary
        private val TEXT_COLOR_GREY = AttrIds.colorTextSecondary
        private val STROKE_COLOR_RES = AttrIds.colorBoardersGreyLight
        private val BACKGROUND_COLOR_LIGHT = AttrIds.colorMainBackground
        private val BACKGROUND_COLOR_DARK = AttrIds.colorSecondaryBackground
    }

    init {
        // Only views inflated from XML get the attribute pass. Views created in code keep the
        // layout defaults until setDataModel runs.
        attrs?.let { applyStyle(it) }
    }

    private fun applyStyle(attrs: AttributeSet) {

        context.obtainStyledAttributes(attrs, ViewStyleableIds.NotificationView)
            .apply {
                try {
                    // The raw int is matched against NotificationType.value. For example, 1 gives
                    // CARD, while 7 or a missing attribute gives FLAT.
                    type = getInt(ViewStyleableIds.NotificationView_notification_type, NotificationType.FLAT.value)
                        .let { value -> NotificationType.entries.firstOrNull { it.value == value } ?: NotificationType.FLAT }
                    setupViewType(type)

                    val title = getString(ViewStyleableIds.NotificationView_notification_title)
                    setupTitle(title)

                    val message = getString(ViewStyleableIds.NotificationView_notification_message)
                    // The message turns grey only when a non-empty title sits above it. A message
                    // shown alone keeps the primary text colour.
                    setupMessage(message, hasGreyMessage = title?.isNotEmpty() == true)

                    val image = getDrawable(ViewStyleableIds.NotificationView_notification_imageSrc)
                    setupImage(image)

                    val button = getDrawable(ViewStyleableIds.NotificationView_notification_buttonSrc)
                    setupButtonImage(button)

                    // XML-configured banners always get the light background. The grey variant is
                    // applied only through the data model.
                    applyBackground(dark = false)

                } finally {
                    // In finally, the TypedArray is returned to the pool even when a lookup
                    // throws.
                    recycle()
                }
            }
    }

    override fun getTooltipInfo(): TooltipInfo? = super.getTooltipInfo()

    /**
     * This decides the trailing button before listeners attach. Every branch starts with the
     * button container hidden, and only the deep-link and manual-dismiss branches show it again.
     */
    private fun setupView(viewNotification: ViewNotification) {
        if (callbacks == null) {
            binding.notificationButtonContainer.visibility = View.GONE
            setParentClickable(clickable = false, buttonClickable = false)
        } else {
            binding.notificationButtonContainer.visibility = View.GONE
            // A deep link takes priority over dismissibility. The whole banner becomes clickable
            // and the arrow acts as an indicator, since its container is not made clickable.
            if (viewNotification.hasDeepLink) {
                setupButtonImage(DrawableResources.ic_arrow_right)
                setParentClickable(clickable = true, buttonClickable = false)
            } else if (viewNotification.isDismissible && viewNotification.dismissibleTimeout > 0) {
                autoDismissNotification(viewNotification.uuid, viewNotification.dismissibleTimeout)
            } else if (viewNotification.isDismissible) {
                setupButtonImage(DrawableResources.ic_close_16dp)
                setParentClickable(clickable = false, buttonClickable = true)
            } else {
                setParentClickable(clickable = false, buttonClickable = false)
            }
        }
    }

    private fun updateView(viewNotification: ViewNotification) {
        visible(true)
        setupView(viewNotification)
        // The type is applied after setupView. Its stroke and elevation changes touch
        // notificationRoot, not the button container.
        setupViewType(viewNotification.type)
        setupTitle(viewNotification.title, isHtml = true)
        // The grey message rule mirrors applyStyle, but here both texts are passed through
        // AppUtils.fromHtml.
        setupMessage(viewNotification.message, isHtml = true, hasGreyMessage = !viewNotification.title.isNullOrEmpty())
        setupImage(viewNotification.icon)
        // This runs after setupViewType. setColor and setStroke act on the same GradientDrawable
        // without overwriting each other.
        setupBackground(viewNotification.backgroundColorHex, viewNotification.hasGreyBackground)
        setupListeners(viewNotification.uuid, viewNotification.isDismissible)
    }

    private fun setupViewType(type: NotificationType) {
        this.type = type
        when (type) {
            NotificationType.FLAT -> setupFlatTypeView()
            NotificationType.CARD -> setupFloatingTypeView()
            NotificationType.OUTLINE -> setupBorderTypeView()
        }
        invalidate()
    }

    /**
     * Sets the top padding to 0 and the bottom padding to generic_spacing, keeping the horizontal
     * padding as it is.
     */
    fun setDefaultVerticalPadding() {
        binding.notificationContainer.apply {
            val bottomPadding = this@NotificationView.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing)
            setPadding(paddingLeft, 0, paddingRight, bottomPadding)
        }
    }

    /**
     * For CARD this adds to the current padding instead of replacing it. Each call grows the top
     * and bottom by another generic_small_spacing. For example, 8px of padding with 4px spacing
     * becomes 12px, then 16px.
     */
    fun updateVerticalPadding() {
        when (type) {
            NotificationType.FLAT, NotificationType.OUTLINE -> Unit
            NotificationType.CARD -> {
                binding.notificationContainer.apply {
                    val dynamicSpacingSmall = resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_spacing)
                    setPadding(paddingLeft, paddingTop + dynamicSpacingSmall, paddingRight, paddingBottom + dynamicSpacingSmall)
                }
            }
        }
        invalidate()
    }

    fun setDataModel(viewNotification: ViewNotification, callbacks: Callbacks? = null) {
        this.callbacks = callbacks
        // The uuid is stored as the view tag so callers can find this banner by model id.
        tag = viewNotification.uuid
        updateView(viewNotification)
    }

    /**
     * A colour hex wins over hasGreyBackground. The grey flag is used only when hex is null.
     */
    private fun setupBackground(hex: String? = null, hasGreyBackground: Boolean) {
        hex?.let {
            setBackgroundFromHex(it)
        } ?: applyBackground(hasGreyBackground)
    }

    /**
     * Has no effect if the root background is not a GradientDrawable. The dark variant maps to
     * colorSecondaryBackground.
     */
    private fun applyBackground(dark: Boolean) {
        val colorRes = if (dark) BACKGROUND_COLOR_DARK else BACKGROUND_COLOR_LIGHT
        (binding.notificationRoot.background as? GradientDrawable)
            ?.setColor(context.getThemeColor(colorRes))
    }

    private fun setupTitle(text: String?, isHtml: Boolean = false) {
        binding.notificationTextViewTitle.apply {
            // A null or empty title hides the TextView, so it takes no space.
            if (!text.isNullOrEmpty()) {
                setText(if (isHtml) AppUtils.fromHtml(text) else text)
                visible(true)
            } else visible(false)
        }
    }

    private fun setupMessage(text: String?, isHtml: Boolean = false, hasGreyMessage: Boolean) {
        binding.notificationTextViewMessage.apply {
            // The colour is set before the visibility check, so a hidden message still gets its
            // colour for later reuse.
            val textColor = if (hasGreyMessage) TEXT_COLOR_GREY else TEXT_COLOR_DEFAULT
            setTextColor(context.getThemeColor(textColor))
            if (!text.isNullOrEmpty()) {
                setText(if (isHtml) AppUtils.fromHtml(text) else text)
                visible(true)
            } else visible(false)
        }
    }

    /**
     * Used for data-model icons given as a URL. A null or empty URL hides the image rather than
     * showing the placeholder.
     */
    private fun setupImage(imageUrl: String?) {
        binding.notificationImageView.apply {
            if (!imageUrl.isNullOrEmpty()) {
                visible(true)
                loadCircleImage(
                    imageUrl,
                    placeholder = DrawableResources.ic_account_placeholder,
                    priority = Priority.IMMEDIATE
                )
            } else {
                visible(false)
            }
        }
    }

    /**
     * Used for the XML imageSrc attribute. A missing drawable hides the image.
     */
    private fun setupImage(drawable: Drawable?) {
        binding.notificationImageView.apply {
            if (drawable != null) {
                setImageDrawable(drawable)
                visible(true)
            } else {
                visible(false)
            }
        }
    }

    /**
     * Always makes the container visible. Whether it reacts to taps is decided separately by
     * setParentClickable.
     */
    private fun setupButtonImage(iconRes: Int) {
        binding.notificationButtonContainer.apply {
            visible(true)
            binding.notificationButton.apply {
                setImageResource(iconRes)
            }
        }
    }

    /**
     * Used for the XML buttonSrc attribute. Unlike the resource overload, a null drawable hides
     * the container.
     */
    private fun setupButtonImage(drawable: Drawable?) {
        binding.notificationButtonContainer.apply {
            if (drawable != null) {
                binding.notificationButton.apply {
                    setImageDrawable(drawable)
                }
                visible(true)
            } else {
                visible(false)
            }
        }
    }

    private fun setupElevation(enable: Boolean) {
        // getDimension returns a pixel float. Elevation 0 removes the card shadow.
        binding.notificationRoot.elevation =
            if (enable) binding.notificationRoot.context.resources.getDimension(ClickDeliveryDimens.notification_view_elevation) else 0f
    }

    private fun setupStroke(enable: Boolean) {
        // Disabling passes width 0 rather than clearing the stroke, so the colour argument is
        // still resolved.
        with (binding.notificationRoot.background as? GradientDrawable) {
            this?.setStroke(
                if (enable) binding.notificationRoot.context.resources.getDimensionPixelSize(STROKE_WIDTH_RES) else 0,
                binding.notificationRoot.context.getThemeColor(STROKE_COLOR_RES)
            )
        }
    }

    private fun setupFloatingTypeView() {
        setupElevation(true)
        setupStroke(false)
    }

    private fun setupFlatTypeView() {
        setupElevation(false)
        setupStroke(false)
    }

    private fun setupBorderTypeView() {
        setupElevation(false)
        setupStroke(true)
    }

    /**
     * The click listener is attached only when callbacks exist. The swipe and close-button
     * listeners are always attached, but they report nothing while callbacks is null.
     */
    private fun setupListeners(uuid: String, dismissible: Boolean) {
        if (callbacks != null) {
            setupOnClickListener(uuid)
        }
        setupOnTouchListener(uuid, dismissible)
        setupOnDismissListener(uuid)
    }

    private fun setupOnClickListener(uuid: String) {
        singleClick {
            callbacks?.onClick(uuid)
        }
    }

    private fun setupOnDismissListener(uuid: String) {
        // Reports CLICK for the close button.
        binding.notificationButtonContainer.singleClick {
            this@NotificationView.addRipple()
            callbacks?.onDismiss(uuid, DismissReason.CLICK)
        }
    }

    private fun setupOnTouchListener(uuid: String, dismissible: Boolean) {
        setOnTouchListener(
            SwipeDismissTouchListener(this,
                    null,
                    object : SwipeDismissTouchListener.SwipeDismissCallback {
                        // Swipe is allowed only for models marked isDismissible. Other banners
                        // ignore the drag.
                        override fun canDismiss(item: Any?) = dismissible

                        override fun onDismiss(view: View?, item: Any?) {
                            // The callback is told first, then the swiped view is hidden locally.
                            dismiss(uuid, DismissReason.DRAG)
                            view?.visibility = View.GONE
                        }
                    }
            )
        )
    }

    private fun autoDismissNotification(uuid: String, millisUntilFinish: Long) {
        // dismissibleTimeout is treated as seconds and converted to a millisecond delay. For
        // example, 5 becomes 5000, so the banner reports AUTO_EXPIRED five seconds after being
        // bound.
        val timeoutSeconds = TimeUnit.SECONDS.toMillis(millisUntilFinish)
        postDelayed({ dismiss(uuid, DismissReason.AUTO_EXPIRED) }, timeoutSeconds)
    }

    private fun setParentClickable(clickable: Boolean, buttonClickable: Boolean) {
        // Focusability follows clickability, for the banner and for the button container alike.
        isClickable = clickable
        isFocusable = clickable
        binding.notificationButtonContainer.apply {
            isClickable = buttonClickable
            isFocusable = buttonClickable
        }
    }

    /**
     * Every dismiss path goes through the callbacks, except the close button, which calls
     * onDismiss directly. With no callbacks set, nothing happens.
     */
    internal fun dismiss(uuid: String, reason: DismissReason) {
        callbacks?.onDismiss(uuid, reason)
    }

    private fun setBackgroundFromHex(hex: String) {
        try {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws for anything
            // else.
            val parsedColor = Color.parseColor(hex)
            (binding.notificationRoot.background as? GradientDrawable)?.setColor(parsedColor)
        } catch (e: Exception) {
            // On a parse failure the error is logged and the background keeps its previous colour,
            // because neither fallback background is applied.
            Timber.e(e, "Could not parse hex color")
        }
    }
}
