/*
 * A notification card that slides up from its own bottom edge, stays for a set time, slides back
 * down, hides, and then calls a dismissal callback. Its look comes from XML attributes at
 * construction and later from setSnackType. Outcome states recolor the text and the card, while
 * banner states hide the text and add a dynamically built banner. currentSnackType is read by the
 * color lookups, the banner builder and the confetti check, so it should be set before show.
 */
package gr.bribenor.com.clickdelivery.presentation.views.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import app.binding.SnackbarBinding
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import gr.bribenor.com.clickdelivery.domain.mapper.restaurantlist.v3.RestaurantListComponentMapper
import gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_banner.DynamicBannerView
import gr.bribenor.com.clickdelivery.utils.UiHelper
import app.component.UiState
import app.theme3.ThemeHelper.getThemeColor
import timber.log.Timber

class SnackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {

        /**
         * Fallback for the snackType attribute, which is SUCCESS, value 0, so a view without that
         * attribute starts as a success snack.
         */
        private val SNACK_VIEW_TYPE_DEFAULT_VALUE = SnackKind.SUCCESS.value

        private const val DEFAULT_ANIMATION_DURATION_MILLIS = 500
        /**
         * Public so callers can pass the same 3000 ms default to setSnackVisibilityDuration.
         */
        const val DEFAULT_VISIBILITY_DURATION_MILLIS = 3000
    }

    /**
     * Maps the XML enum integers to UiState outcomes. Only success and error can be chosen from
     * XML; other states need setSnackType.
     */
    enum class SnackKind(val value: Int) {
        SUCCESS(0),
        ERROR(1);

        companion object {

            // Maps the styleable snackType value to its snack state, or null if unknown.
            fun getSnackType(value: Int): UiState.Outcome? {
                return when (entries.find { it.value == value }) {
                    SUCCESS -> UiState.Outcome.SuccessOutcome
                    ERROR -> UiState.Outcome.ErrorOutcome
                    null -> null
                }
            }
        }
    }

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * FrameLayout.
     */
    private val binding = SnackbarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Theme colors resolve on first read. initView reads the success pair first, so those two
     * resolve during construction.
     */
    private val successTextColor by lazy {
        context.getThemeColor(AttrIds.colorTextGreen)
    }
    private val successBackgroundColor by lazy {
        context.getThemeColor(AttrIds.snackTypeSuccessBgColor)
    }
    private val errorTextColor by lazy {
        context.getThemeColor(AttrIds.colorTextRed)
    }
    private val errorBackgroundColor by lazy {
        context.getThemeColor(AttrIds.editTextErrorBg)
    }
    private val jalnetecTextColor by lazy {
        context.getThemeColor(AttrIds.colorJalnetecOnBackgroundPrimary)
    }
    private val jalnetecBackgroundColor by lazy {
        context.getThemeColor(AttrIds.colorMainBackground)
    }
    private val infoTextColor by lazy {
        context.getThemeColor(AttrIds.colorTextPrimary)
    }

    /**
     * Defaults to SuccessOutcome, which matches SNACK_VIEW_TYPE_DEFAULT_VALUE, so a view with no
     * attributes behaves as a success snack.
     */
    private var currentSnackType: UiState = UiState.Outcome.SuccessOutcome
    private var currentSnackVisibilityDurationMillis = DEFAULT_VISIBILITY_DURATION_MILLIS

    init {
        initView(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun getBackgroundColorBySelectedSnackType(): Int {
        // The when is used as a value with no else branch, so every UiState subtype needs a branch
        // here and in getTextColorBySelectedSnackType.
        return when (currentSnackType) {
            is UiState.BannerState.Banner -> AttrIds.colorTransparent
            UiState.Outcome.ErrorOutcome -> errorBackgroundColor
            // InfoOutcome shares the jalnetec background but uses the primary text color.
            UiState.Outcome.InfoOutcome -> jalnetecBackgroundColor
            UiState.Outcome.JalnetecOutcome -> jalnetecBackgroundColor
            UiState.Outcome.SuccessOutcome -> successBackgroundColor
        }
    }

    private fun getDynamicViewComponent(): ViewGroup? {
        // The safe cast makes every Outcome state return null. A Banner state builds a new
        // DynamicBannerView on each call, and if the mapper yields no DynamicBannerView.DataModel,
        // the view is returned with no data set.
        return when (val uiState = currentSnackType as? UiState.BannerState) {
            is UiState.BannerState.Banner -> {
                DynamicBannerView(context).apply {
                    val dynamicBannerDataModel = RestaurantListComponentMapper.toDataModel(
                        uiState.dynamicBannerComponent
                    ).filterIsInstance<DynamicBannerView.DataModel>().firstOrNull()

                    dynamicBannerDataModel?.let { setDataModel(it) }
                }
            }
            null -> null
        }
    }

    private fun getTextColorBySelectedSnackType(): Int {
        return when (currentSnackType) {
            is UiState.BannerState.Banner -> AttrIds.colorTransparent
            UiState.Outcome.ErrorOutcome -> errorTextColor
            UiState.Outcome.InfoOutcome -> infoTextColor
            UiState.Outcome.JalnetecOutcome -> jalnetecTextColor
            UiState.Outcome.SuccessOutcome -> successTextColor
        }
    }

    private fun initView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        // These values are applied when attrs is null or parsing throws: success colors and empty
        // text.
        var textColor = successTextColor
        var backgroundColor = successBackgroundColor
        var text = ""

        attrs?.let {
            try {
                context.theme.obtainStyledAttributes(
                    attrs,
                    ViewStyleableIds.SnackView,
                    defStyleAttr,
                    defStyleRes
                ).apply {
                    val snackKindId = getInt(
                        ViewStyleableIds.SnackView_snackType,
                        SNACK_VIEW_TYPE_DEFAULT_VALUE
                    )

                    // An unknown integer, for example 5, makes getSnackType return null, so the
                    // current type (success) is kept.
                    currentSnackType = SnackKind.getSnackType(snackKindId)
                        ?: currentSnackType

                    // This must run after currentSnackType is set, because the fallback colors
                    // depend on it. For example, snackType 1 with no snackTextColor gives
                    // errorTextColor.
                    textColor = getColor(
                        ViewStyleableIds.SnackView_snackTextColor,
                        getTextColorBySelectedSnackType()
                    )
                    backgroundColor = getColor(
                        ViewStyleableIds.SnackView_snackBackgroundColor,
                        getBackgroundColorBySelectedSnackType()
                    )
                    text =
                        getString(ViewStyleableIds.SnackView_snackText).orEmpty()
                    currentSnackVisibilityDurationMillis =
                        getInt(
                            ViewStyleableIds.SnackView_snackVisibilityDurationMillis,
                            DEFAULT_VISIBILITY_DURATION_MILLIS
                        )
                }
            } catch (exception: Exception) {
                // Any exception is only logged. Values assigned before the throw stay, and the
                // rest keep their defaults.
                Timber.e(exception, "Could not parse styled attributes")
            }
        }

        // Runs even without attrs, so the card always gets colors and text.
        setSnackTextColor(textColor)
        setSnackBackgroundColor(backgroundColor)
        setSnackText(text)
        isClickable = false
        isFocusable = false
    }

    private fun playConfettiAnimation() {
        // Only SuccessOutcome plays the animated asset. Every other state slides in without it.
        if (currentSnackType == UiState.Outcome.SuccessOutcome) {
            binding.successSnackViewAnimatedAsset.playAnimation()
        }
    }

    private fun setupDynamicBanner() {
        // The text view is gone rather than invisible, so the banner takes the card's layout
        // space. The banner is added at full width with wrapped height.
        binding.snackTextView.setVisibility(View.GONE)
        getDynamicViewComponent()?.let {
            binding.snackContainerCardView.addView(
                it,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

    fun show(
        hapticFeedback: Boolean = true,
        onSnackDismissed: () -> Unit = {}
    ) {
        if (hapticFeedback) {
            UiHelper.makeHapticFeedback(context)
        }

        // Posted on the card with a 100 ms delay. Only after that does the root become visible and
        // the slide-up start.
        binding.snackContainerCardView.postDelayed({
            binding.snackRootFrameLayout.setVisibility(View.VISIBLE)
            slideUp(onSnackDismissed)
        }, 100)
    }

    private fun slideDown(onSnackDismissed: () -> Unit) {
        binding.snackContainerCardView.apply {
            clearAnimation()
            // Moves the card down by the full SnackView height, for example from 0 to 200 px for a
            // 200 px view. fillAfter keeps it at that offset when the animation ends.
            startAnimation(TranslateAnimation(0f, 0f, 0f, this@SnackView.height.toFloat()).apply {
                duration = DEFAULT_ANIMATION_DURATION_MILLIS.toLong()
                fillAfter = true

                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        // do nothing
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        // The root is made invisible, not gone, so it keeps its layout space. The
                        // callback runs after hiding.
                        binding.snackRootFrameLayout.setVisibility(View.INVISIBLE)
                        onSnackDismissed()
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                        // do nothing
                    }
                })
            })
        }
    }

    private fun slideUp(onSnackDismissed: () -> Unit) {
        binding.snackContainerCardView.apply {
            clearAnimation()
            // The card starts one view height below its place and moves back to 0. If the view has
            // not been laid out yet, its height is 0 and nothing visibly slides.
            startAnimation(TranslateAnimation(0f, 0f, this@SnackView.height.toFloat(), 0f).apply {
                duration = DEFAULT_ANIMATION_DURATION_MILLIS.toLong()
                fillAfter = true

                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        // do nothing
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        this@SnackView.playConfettiAnimation()
                        // The visibility duration is read here, when the slide-up ends. With the
                        // defaults, the callback fires about 100 + 500 + 3000 + 500 = 4100 ms
                        // after show.
                        this@SnackView.postDelayed(
                            {
                                this@SnackView.slideDown(onSnackDismissed)
                            },
                            currentSnackVisibilityDurationMillis.toLong()
                        )
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                        // do nothing
                    }
                })
            })
        }
    }

    /**
     * Hides the root with no animation and does not call onSnackDismissed. A slideDown already
     * posted by slideUp still runs later.
     */
    fun hideInstant() {
        val isVisible = binding.snackRootFrameLayout.visibility == View.VISIBLE
        if (isVisible) {
            binding.snackRootFrameLayout.setVisibility(View.INVISIBLE)
        }
    }

    fun setSnackBackgroundColor(@ColorInt color: Int) {
        binding.snackContainerCardView.setCardBackgroundColor(color)
    }

    fun setSnackText(snackText: CharSequence) {
        binding.snackTextView.setText(
            snackText
        )
    }

    fun setSnackTextColor(@ColorInt color: Int) {
        binding.snackTextView.setTextColor(color)
    }

    /**
     * Outcome states recolor the text and the card but leave the text as it is. Banner states
     * change no colors and only set up the banner.
     */
    fun setSnackType(snackType: UiState) {
        currentSnackType = snackType
        when (snackType) {
            is UiState.BannerState -> setupDynamicBanner()
            is UiState.Outcome -> {
                setSnackTextColor(getTextColorBySelectedSnackType())
                setSnackBackgroundColor(getBackgroundColorBySelectedSnackType())
            }
        }
    }

    /**
     * Because slideUp reads this value only when its animation ends, a change made during the
     * slide-up still applies to the current snack.
     */
    fun setSnackVisibilityDuration(durationMillis: Int) {
        currentSnackVisibilityDurationMillis = durationMillis
    }
}
