/*
 * Shows a contact panel with brand chat, brand call and store call buttons, set up first from XML
 * attributes and then from a ContactModel. Construction inflates the binding, applies titles and
 * button texts from styled attributes and wires the click handlers. initView then stores the phone
 * numbers and switches sections on or off through updateState and showStoreContact. Each click
 * posts a ZenleRoParams event on the default EventBus before opening the dialer or
 * HelpCenterActivity. The outer root's visibility is computed from sections that are already
 * visible, so the order of calls in initView matters.
 */
package gr.bribenor.com.clickdelivery.presentation.views.contact

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.binding.ViewContactBinding
import app.navigation.Destination
import gr.bribenor.com.clickdelivery.AppConfig
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterActivity
import gr.bribenor.com.clickdelivery.tracker.ZenleRoParams
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.toBundle
import org.greenrobot.eventbus.EventBus

class ContactView : FrameLayout {

    /**
     * Inflated and attached to this FrameLayout during property initialisation, so the views exist
     * before any constructor body calls init.
     */
    private val binding = ViewContactBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Starts at 0 rather than null; the click handlers still map a null set through setOrderId to
     * 0 for events.
     */
    private var orderId: Long? = 0
    /**
     * While null, the store call button does nothing; initView sets it from the model or clears it
     * for own-delivery stores.
     */
    private var storePhone: String? = null
    /**
     * Filled from the model, or lazily from AppConfig on the first brand call when it is null or
     * blank.
     */
    private var customerCarePhone: String? = null

    /**
     * Delegates to the two-argument constructor so init runs exactly once.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun clearStoredPhone() {
        storePhone = null
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Attributes absent from XML come back as null strings, which hides the titles or leaves
        // the button texts as inflated.
        context.obtainStyledAttributes(
            attrs,
            ViewStyleableIds.ContactView
        ).apply {
            setContactBrandTitle(getString(ViewStyleableIds.ContactView_title))
            setContactBrandSubTitle(getString(ViewStyleableIds.ContactView_subTitle))
            setContactBrandChatBtnText(getString(ViewStyleableIds.ContactView_chatBtnText))
            setContactBrandCallBtnText(getString(ViewStyleableIds.ContactView_callBtnText))

            // Listeners are attached here, inside the attribute block and before recycle, so every
            // constructor path wires them.
            initListeners()

            recycle()
        }
    }

    private fun initListeners() {
        binding.contactViewBrandChatBtn.singleClick { startHelpCenterForSupport() }

        binding.contactViewBrandCallBrandBtn.singleClick { startCallBrandSupport() }

        binding.contactViewStoreCallBtn.singleClick { startCallStoreSupport() }

    }

    private fun startCallBrandSupport() {
        EventBus.getDefault().post(ZenleRoParams(orderId ?: 0, "call", "checkout"))
        // A missing number falls back to the company call center and is cached in the field, so
        // later calls skip the lookup until initView replaces it.
        if (customerCarePhone.isNullOrBlank()) {
            customerCarePhone = AppConfig.GET_COMPANY_CALL_CENTER()
        }
        AppUtils.startDialerActivity(context, customerCarePhone)
    }

    private fun startCallStoreSupport() {
        // Only a null storePhone stops the call, and it stops before the event is posted, so no
        // call event is tracked.
        storePhone ?: return
        EventBus.getDefault().post(ZenleRoParams(orderId ?: 0, "call", "checkout"))
        AppUtils.startDialerActivity(context, storePhone)
    }

    private fun startHelpCenterForSupport() {
        EventBus.getDefault().post(ZenleRoParams(orderId ?: 0, "chat", "checkout"))
        context?.apply {
            val queryParams = mapOf(
                Destination.HelpCenter.QueryKey.VIEW.value to "thankyou",
                Destination.HelpCenter.QueryKey.ORDER_ID.value to (orderId?.toString() ?: "")
            )
            Intent(this, HelpCenterActivity::class.java)
                .apply {
                    putExtras(queryParams.toBundle())
                }.also {
                    startActivity(it)
                }
        }

    }

    fun initView(model: ContactModel?) {
        // A null model leaves the view exactly as the attributes configured it.
        model ?: return

        // Runs first because it sets brandContactRoot, which showStoreContact reads when it
        // recomputes the root's visibility.
        updateState(
            chatEnabled = model.chatEnabled,
            ccPhoneEnabled = model.ccPhoneEnabled
        )
        storePhone = model.contactStorePhone
        customerCarePhone = model.customerCarePhone
        showContactBrandTitle(model.hasContactStoreTitle)

        // Own-delivery stores drop the store phone and hide the store section, whatever
        // hasContactStore says.
        if (model.hasOwnDelivery) {
            clearStoredPhone()
            showStoreContact(false)
        } else {
            if (!model.hasContactBrand) {
                // The argument is always false here, so both brand buttons are hidden, overriding
                // what updateState showed.
                showBrandCommunication(model.hasContactBrand)
            }
            showStoreContact(model.hasContactStore)
        }

        // Final override: with neither brand nor store contact the whole panel is hidden, even if
        // updateState made it visible.
        if (!model.hasContactBrand && !model.hasContactStore) {
            binding.contactViewRoot.isVisible = false
        }
    }

    /**
     * The setters only hide on null and never make the view visible again; showContactBrandTitle
     * restores it.
     */
    fun setContactBrandTitle(title: String?) {
        title?.let {
            binding.contactViewBrandTitle.text = it
        } ?: run {
            binding.contactViewBrandTitle.isVisible = false
        }
    }

    fun setContactBrandTitle(@StringRes title: Int?) {
        title?.let {
            binding.contactViewBrandTitle.setText(it)
        } ?: run {
            binding.contactViewBrandTitle.isVisible = false
        }
    }


    fun setContactBrandSubTitle(subTitle: String?) {
        subTitle?.let {
            binding.contactViewBrandSubTitle.text = it
        } ?: run {
            binding.contactViewBrandSubTitle.isVisible = false
        }
    }

    fun setContactBrandSubTitle(@StringRes subTitle: Int?) {
        subTitle?.let {
            binding.contactViewBrandSubTitle.setText(it)
        } ?: run {
            binding.contactViewBrandSubTitle.isVisible = false
        }
    }


    /**
     * A null text keeps the inflated label and, unlike the title setters, does not hide the view.
     */
    fun setContactBrandCallBtnText(callBtnText: String?) {
        callBtnText?.let {
            binding.contactViewBrandCallBrandBtnText.text = it
        }
    }

    fun setContactBrandCallBtnText(@StringRes callBtnText: Int?) {
        callBtnText?.let {
            binding.contactViewBrandCallBrandBtnText.setText(it)
        }
    }

    fun setContactBrandChatBtnText(chatBtnText: String?) {
        chatBtnText?.let {
            binding.contactViewBrandChatBtnText.text = it
        }
    }

    fun setContactBrandChatBtnText(@StringRes chatBtnText: Int?) {
        chatBtnText?.let {
            binding.contactViewBrandChatBtnText.setText(it)
        }
    }

    fun setContactStoreTitle(title: String?) {
        title?.let {
            binding.contactViewStoreTitle.text = it
        } ?: kotlin.run {
            binding.contactViewStoreTitle.isVisible = false
        }
    }

    fun setOrderId(orderId: Long?) {
        this.orderId = orderId
    }

    fun setContactStoreSubTitle(subTitle: String?) {
        subTitle?.let {
            binding.contactViewStoreSubTitle.text = it
        } ?: run {
            binding.contactViewStoreSubTitle.isVisible = false
        }
    }

    fun setContactStoreCallBtnText(callBtnText: String?) {
        callBtnText?.let {
            binding.contactViewStoredCallBtnText.text = it
        } ?: run {
            binding.contactViewStoredCallBtnText.isVisible = false
        }
    }

    /**
     * Example: chatEnabled true and ccPhoneEnabled false gives a visible brand section and chat
     * button, no spacer and no call button.
     */
    fun updateState(
        chatEnabled: Boolean,
        ccPhoneEnabled: Boolean
    ) {
        val isBrandContactEnabled = chatEnabled || ccPhoneEnabled

        binding.brandContactRoot.isVisible = isBrandContactEnabled
        // Reads the store container's current state, so calling this after showStoreContact keeps
        // the store section counted.
        binding.contactViewRoot.isVisible =
            isBrandContactEnabled || binding.contactViewStoreContainer.isVisible

        binding.contactViewSpaceBetweenButtons.isVisible = chatEnabled && ccPhoneEnabled

        showChatContact(isChatEnabled = chatEnabled)

        // The call button depends on the AppConfig number, not on the model's customerCarePhone;
        // with ccPhoneEnabled true and an empty config number the button stays hidden.
        val fallbackCcPhone: String? = if (ccPhoneEnabled) AppConfig.GET_COMPANY_CALL_CENTER() else null

        showBrandContact(
            isCallBrandBtnEnabled = ccPhoneEnabled && !fallbackCcPhone.isNullOrEmpty()
        )
    }

    fun showBrandContact(isCallBrandBtnEnabled: Boolean) {
        val visibility = if (isCallBrandBtnEnabled) View.VISIBLE else View.GONE
        binding.contactViewBrandCallBrandBtn.visibility = visibility
    }

    fun showChatContact(isChatEnabled: Boolean) {
        val visibility = if (isChatEnabled) View.VISIBLE else View.GONE
        binding.contactViewBrandChatBtn.visibility = visibility
    }

    fun showBrandCommunication(
        areBrandCommunicationsEnabled: Boolean
    ) {
        // Shows or hides both brand buttons together, without touching the spacer or
        // brandContactRoot.
        showBrandContact(isCallBrandBtnEnabled = areBrandCommunicationsEnabled)
        showChatContact(isChatEnabled = areBrandCommunicationsEnabled)
    }

    fun showContactBrandTitle(showBrandTitle: Boolean) {
        binding.contactViewBrandTitle.isVisible = showBrandTitle
    }

    fun showStoreContact(showStoreContact: Boolean) {
        binding.contactViewStoreContainer.isVisible = showStoreContact
        // The root stays visible while either the store section or the brand section is shown.
        binding.contactViewRoot.isVisible = showStoreContact || binding.brandContactRoot.isVisible
    }

    /**
     * The flags and phone numbers that initView reads to decide which sections and buttons are
     * shown.
     */
    data class ContactModel(
        val hasContactBrand: Boolean,
        val hasContactStore: Boolean,
        val hasOwnDelivery: Boolean,
        val contactStorePhone: String?,
        val customerCarePhone: String,
        val hasContactStoreTitle: Boolean,
        val chatEnabled: Boolean,
        val ccPhoneEnabled: Boolean
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<ContactModel> {
            override fun createFromParcel(parcel: Parcel): ContactModel {
                // Reads fields in exactly the order writeToParcel writes them; booleans travel as
                // ints where any non-zero value is true.
                return ContactModel(
                    hasContactBrand = parcel.readInt() != 0,
                    hasContactStore = parcel.readInt() != 0,
                    hasOwnDelivery = parcel.readInt() != 0,
                    contactStorePhone = parcel.readString(),
                    customerCarePhone = parcel.readString()!!,
                    hasContactStoreTitle = parcel.readInt() != 0,
                    chatEnabled = parcel.readInt() != 0,
                    ccPhoneEnabled = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<ContactModel?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writing order must stay in step with createFromParcel; adding a field means adding
            // it at the same position in both.
            dest.writeInt(if (hasContactBrand) 1 else 0)
            dest.writeInt(if (hasContactStore) 1 else 0)
            dest.writeInt(if (hasOwnDelivery) 1 else 0)
            dest.writeString(contactStorePhone)
            dest.writeString(customerCarePhone)
            dest.writeInt(if (hasContactStoreTitle) 1 else 0)
            dest.writeInt(if (chatEnabled) 1 else 0)
            dest.writeInt(if (ccPhoneEnabled) 1 else 0)
        }

    }

    enum class ContactState : Parcelable {
        CHECKOUT,
        ORDER_ACCEPTED,
        ORDER_CANCELLED;

        companion object CREATOR : Parcelable.Creator<ContactState> {
            override fun createFromParcel(parcel: Parcel): ContactState {
                // Restores by constant name, so valueOf throws IllegalArgumentException for a name
                // that is not one of these constants.
                return ContactState.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ContactState?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

    }
}
