/*
 * Renders a launcher header from a DataModel: welcome text, the delivery address or a loading
 * shimmer, an optional hero banner, a search bar, and account and navigation buttons with badges.
 * setDataModel is the only entry point; it stores the callbacks, rebinds click listeners, then
 * updates each sub-view in turn. Unread counts and navigation button state arrive as RxJava
 * Flowables observed on the main thread, each held in a field so a new model replaces its
 * subscription and detaching disposes both. The hero banner is inflated from a ViewStub on first
 * use and then reused, and several steps rewrite constraints at runtime by cloning the root into a
 * ConstraintSet.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible

import com.bribenor.domain.model.address.DomainAddress

import gr.bribenor.com.clickdelivery.data.model.NavigationButton
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.helper.AccessibilityEventHelper
import gr.bribenor.com.clickdelivery.presentation.views.NotificationBadgeView
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import gr.bribenor.com.clickdelivery.utils.UiHelper
import gr.bribenor.com.clickdelivery.utils.extensions.getStringText
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.collapseView
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import gr.bribenor.com.clickdelivery.utils.media.setTintColor

import app.binding.LauncherHeaderBinding

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

class LauncherHeaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), TooltipProvider {

    companion object {
        /**
         * Default uuid for every DataModel that does not pass its own.
         */
        const val UUID: String = "header_indentifier"
    }

    /**
     * The ConstraintSet code casts binding.root to ConstraintLayout, so the inflated layout's root
     * has to be one.
     */
    private val binding: LauncherHeaderBinding = LauncherHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Held in a field because navigation button clicks and the hero banner read it later;
     * setDataModel assigns it before anything else.
     */
    private var callbacks: ComponentCallbacks? = null
    private var unreadMessagesDisposable: Disposable? = null
    private var navigationButtonDisposable: Disposable? = null
    /**
     * Stays null until the first non-null hero banner model arrives; after that the same instance
     * is only shown or hidden.
     */
    private var heroBannerView: HeroBannerView? = null

    init {
        // Default params for a header created in code: full width and the height of its content.
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Both streams stop updating badges once the view leaves the window; reattaching does not
     * resubscribe, only another setDataModel does.
     */
    override fun onDetachedFromWindow() {
        unreadMessagesDisposable?.dispose()
        navigationButtonDisposable?.dispose()
        super.onDetachedFromWindow()
    }

    fun setDataModel(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        this.callbacks = callbacks
        // Models of another type are ignored apart from storing the callbacks above.
        if (dataModel is DataModel) {
            // Listeners are reassigned on every call so each click lambda captures the latest
            // callbacks.
            setupListeners(callbacks)
            configureHeroBanner(dataModel.heroBannerViewDataModel)
            updateWelcomeView(dataModel.viewText)
            updateAddressView(dataModel.address, dataModel.label)
            if (dataModel.showLoading) {
                showAddressLoading()
            } else {
                dismissAddressLoading()
            }
            // Each call disposes the previous subscription before starting a new one; the current
            // one is disposed on detach.
            observeUnreadMessages(dataModel.unreadMessagesFlowable)
            observeNavigationButton(dataModel.navigationButtonFlowable)
            updateSearch(dataModel.hasSearch)
            // The tag chooses which tooltip anchor the address area acts as: with hasSearch true
            // it carries the sticky header anchor string, otherwise the plain anchor string.
            binding.addressClickableArea.tag =
                if (dataModel.hasSearch) resources.getString(StringResourceIds.tag_launcher_address_tooltip_anchor_sticky_header)
                else resources.getString(StringResourceIds.tag_launcher_address_tooltip_anchor)
        }
    }

    /**
     * A non-null model shows the banner; a null one hides a banner that already exists, and if
     * none was ever inflated nothing happens.
     */
    private fun configureHeroBanner(heroBannerDataModel: HeroBannerView.DataModel?) {
        if (heroBannerDataModel != null) {
            inflateHeroBanner(heroBannerDataModel)
        } else {
            heroBannerView?.let {
                if (it.isVisible) {
                    // Animates the height from its current value down to 0 and only hides the view
                    // once the collapse completes.
                    it.collapseView(it.height, 0) {
                        it.isVisible = false
                    }
                } else {
                    it.isVisible = false
                }
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the address row's space while the shimmer plays, so the
     * header height does not jump.
     */
    private fun showAddressLoading() = with(binding) {
        textViewAddress.apply {
            text = ""
            visibility = View.INVISIBLE
        }
        shimmerViewAddress.setVisibility(View.VISIBLE, false)
    }

    private fun dismissAddressLoading() = with(binding) {
        textViewAddress.isVisible = true
        shimmerViewAddress.setVisibility(View.GONE, true)
    }

    /**
     * The flowable is required, so a subscription always exists after a model is set. On error the
     * badge gets 0, which hides it, and the stream stays ended until the next model.
     */
    private fun observeUnreadMessages(flowable: Flowable<Int>) {
        unreadMessagesDisposable?.dispose()
        unreadMessagesDisposable = flowable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { binding.unreadNotificationBadge.updateNotificationBadge(it) },
                onError = { binding.unreadNotificationBadge.updateNotificationBadge(0) }
            )
    }

    /**
     * A null flowable leaves any earlier subscription and the current button state untouched.
     */
    private fun observeNavigationButton(flowable: Flowable<NavigationButton>?) {
        flowable?.apply {
            navigationButtonDisposable?.dispose()
            navigationButtonDisposable = observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = { updateNavigationButton(it) },
                    onError = { binding.navButtonNotificationBadge.updateNotificationBadge(0) }
                )
        }
    }

    private fun setupListeners(callbacks: ComponentCallbacks?) {
        with(binding) {
            imageViewUserAccount.singleClick {
                callbacks?.onUserAccountClicked()
            }

            addressClickableArea.singleClick {
                callbacks?.onAddressClicked()
            }

            search.singleClick {
                callbacks?.onSearchClicked()
            }

            searchbar.singleClick {
                callbacks?.onSearchClicked()
            }
        }
    }

    /**
     * getStringText may return empty, which counts the same as no welcome text.
     */
    private fun updateWelcomeView(viewText: ViewText?) = with(binding) {
        val welcomeMessage = viewText.getStringText(context)
        if (welcomeMessage.isNotEmpty()) {
            textViewWelcome.isVisible = true
            textViewWelcome.text = welcomeMessage

            // With a welcome line, the tops of the account, navigation and search icons align with
            // its top; without one they align with the address text instead.
            ConstraintSet().apply {
                // Cloning the current layout keeps every other constraint and changes only these
                // TOP links.
                clone(root as ConstraintLayout)
                for (view in listOf(imageViewUserAccount, imageViewNavButton, search)) {
                    connect(view.id, ConstraintSet.TOP, textViewWelcome.id, ConstraintSet.TOP)
                }
                applyTo(root as ConstraintLayout)
            }
        } else {
            textViewWelcome.isVisible = false

            ConstraintSet().apply {
                clone(root as ConstraintLayout)
                for (view in listOf(imageViewUserAccount, imageViewNavButton, search)) {
                    connect(view.id, ConstraintSet.TOP, textViewAddress.id, ConstraintSet.TOP)
                }
                applyTo(root as ConstraintLayout)
            }
        }
    }

    private fun updateAddressView(address: String, label: DomainAddress.Label?) {
        with(binding) {
            // An empty address shows the select-address prompt as both text and content
            // description, and hides the label icon.
            if (address.isEmpty()) {
                textViewAddress.text = context.getString(StringResourceIds.home_select_address)
                addressClickableArea.contentDescription = context.getString(StringResourceIds.home_select_address)

                userAddressImageView.isVisible = false
                // Returning here skips the label icon and the change-address accessibility
                // delegate, which only apply to a real address.
                return
            }

            textViewAddress.text = address
            setAddressLabelIcon(label)
            // Read back from the text view, which now holds the address just set.
            addressClickableArea.contentDescription = textViewAddress.text
            addressClickableArea.accessibilityDelegate =
                AccessibilityEventHelper.constructAccessibilityDelegateWithCustomClickLabel(context
                    .getString(StringResourceIds.change_address_accessibility))
        }
    }

    private fun setAddressLabelIcon(label: DomainAddress.Label?) {
        // Personal or missing labels show no icon; every other label gets the drawable UiHelper
        // maps it to.
        if (label == DomainAddress.Label.PERSONAL || label == null) {
            binding.userAddressImageView.isVisible = false
        } else {
            binding.userAddressImageView.apply {
                isVisible = true
                setImageResource(UiHelper.drawableRes(label))
            }
        }
    }

    private fun updateNavigationButton(navigationButton: NavigationButton) {
        with(binding) {
            // The button's uuid becomes the click data sent back through callbacks.onClick.
            imageViewNavButton.updateImageView(
                    visible = navigationButton.isVisible,
                    contentDescription = navigationButton.title,
                    imageUrl = navigationButton.icon,
                    clickData = navigationButton.uuid
            )
            // The unread count is fixed at 0, so this badge shows only the floating title and is
            // hidden when that title is null or empty.
            navButtonNotificationBadge.updateNotificationBadge(unread = 0, floatingText = navigationButton.titleFloating)
        }
    }

    private fun ImageView.updateImageView(
            visible: Boolean,
            contentDescription: String?,
            imageUrl: String,
            clickData: String?
    ) {
        when {
            visible -> {
                isVisible = true
                // An empty URL loads nothing and leaves any earlier image, tint and padding as
                // they were.
                if (imageUrl.isNotEmpty()) {
                    loadRectImage(imageUrl)
                    setTintColor(AttrIds.colorIconPrimary, PorterDuff.Mode.SRC_ATOP)
                    val padding = resources.getDimensionPixelSize(ClickDeliveryDimens.spacing_normal)
                    this.setPadding(padding, padding, padding, padding)
                }
                this.contentDescription = contentDescription
                // Reset on every update; callbacks is read when the click happens, so it uses
                // whatever setDataModel stored last.
                singleClick { callbacks?.onClick(clickData) }
            }
            else -> isVisible = false
        }
    }

    // A floating text takes precedence over the unread count; the badge is hidden when neither is set.
    private fun NotificationBadgeView.updateNotificationBadge(unread: Int, floatingText: String? = null) {
        // Example: floatingText "New" with unread 5 shows "New"; no text with unread 3 shows 3; no
        // text with unread 0 sets GONE.
        var badgeVisibility = View.VISIBLE
        if (!floatingText.isNullOrEmpty()) {
            setTotal(floatingText)
        } else if (unread > 0) {
            setTotal(unread)
        } else {
            badgeVisibility = View.GONE
        }
        visibility = badgeVisibility
    }

    private fun updateSearch(hasSearch: Boolean) = with(binding) {
        // Both branches hide the standalone search icon, so hasSearch only toggles the search bar.
        when (hasSearch) {
            true -> {
                // The standalone search icon stays hidden; only the search bar is shown.
                search.isVisible = false
                searchbar.isVisible = true
            }
            else -> {
                search.isVisible = false
                searchbar.isVisible = false
            }
        }
    }

    private fun inflateHeroBanner(model: HeroBannerView.DataModel) {
        when (heroBannerView) {
            null -> {
                // A ViewStub can be inflated only once, which is why the result is kept in the
                // field and reused afterwards.
                heroBannerView = binding.heroBannerViewStub.inflate() as? HeroBannerView
                setupHeroBannerDataModel(model)
                updateConstraintsWithHeroBanner()
            }
            else -> {
                // The banner may have been hidden by an earlier null model, so it is made visible
                // again before rebinding.
                heroBannerView?.isVisible = true
                setupHeroBannerDataModel(model)
                updateConstraintsWithHeroBanner()
            }
        }
    }

    private fun setupHeroBannerDataModel(model: HeroBannerView.DataModel) {
        // Passes the stored callbacks on, so banner clicks go to the same receiver as the
        // header's.
        heroBannerView?.setDataModel(model, callbacks)
    }

    private fun updateConstraintsWithHeroBanner() {
        ConstraintSet().apply {
            clone(binding.root as ConstraintLayout)
            // Attaches the address text's top to the banner's bottom; when the field is null the
            // banner's layout id is used instead.
            connect(
                    binding.textViewAddress.id,
                    ConstraintSet.TOP,
                    heroBannerView?.id ?: ViewIds.hero_banner_view,
                    ConstraintSet.BOTTOM
            )
            applyTo(binding.root as ConstraintLayout)
        }
    }

    /**
     * Only insets, style and unreadMessagesFlowable lack defaults. A null navigationButtonFlowable
     * or heroBannerViewDataModel means no navigation updates or no banner for that model.
     */
    data class DataModel(
            override val uuid: String = UUID,
            override var parent: String? = null,
            override val tooltip: ViewTooltip? = null,
            override var insets: ViewInsets?,
            override var style: ViewStyle?,
            val viewText: ViewText? = null,
            val address: String = "",
            val showLoading: Boolean = false,
            val unreadMessagesFlowable: Flowable<Int>,
            val navigationButtonFlowable: Flowable<NavigationButton>? = null,
            val hasSearch: Boolean = false,
            val label: DomainAddress.Label? = null,
            val heroBannerViewDataModel: HeroBannerView.DataModel? = null
    ) : ComponentDataModel(uuid, parent, tooltip)
}
