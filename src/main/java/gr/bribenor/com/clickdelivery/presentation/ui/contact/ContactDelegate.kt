/*
 * Attaches to a BaseActivity and sends a contact request to the help center, the phone dialer or a
 * UserContactBottomSheet, posting tracking events on EventBus along the way. It registers as a
 * lifecycle observer when constructed and detaches on ON_DESTROY. openContact chooses a route from
 * two QA flags and the company phone. Its fallback, openContactBottomSheet, picks a mode from
 * whether the activity is a ThankYouActivity and shows the sheet only when a call center number is
 * usable. The sheet's callbacks lead back to the private chat and phone handlers, which share the
 * page type strings from getPageType.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.contact

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import attachment.ActivityAttachment
import gr.bribenor.com.clickdelivery.AppConfig
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.contact.UserContactBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import gr.bribenor.com.clickdelivery.tracker.ZenleRoParams
import gr.bribenor.com.clickdelivery.tracker.PageTypeHolder
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.toBundle
import org.greenrobot.eventbus.EventBus
import app.navigation.Command
import app.navigation.CommandsContextWrapper
import app.navigation.Destination

/**
 * The activity is reached through ActivityAttachment's reference, which every method null-checks
 * since detach may have cleared it.
 */
class ContactDelegate(activity: BaseActivity<*>) : ActivityAttachment<BaseActivity<*>>(activity),
    LifecycleEventObserver {

    init {
        // If reference is already null, no observer is added and detach is never triggered from
        // here.
        this.reference?.lifecycle?.addObserver(this)
    }

    /**
     * Parceled by constant name, so renaming a constant breaks reading an older parcel, and
     * createFromParcel throws on a null or unknown string.
     */
    enum class ContactMode : Parcelable {
        USER_ACCOUNT,
        THANK_YOU;

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ContactMode> =
                ContactModeCreator()
        }

        class ContactModeCreator : Parcelable.Creator<ContactMode> {
            override fun createFromParcel(parcel: Parcel): ContactMode {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ContactMode?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * These values are the channel strings sent with ZenleRoParams.
     */
    enum class ContactChannel(val value: String) {
        CHAT("chat"),
        PHONE("call")
    }

    /**
     * Commands go out with a null tag, and only when the activity is a BaseMvpActivity; with any
     * other activity nothing is executed.
     */
    private fun executeCommand(command: Command) {
        (reference as? BaseMvpActivity<*, *, *, *>)?.executeCommands(
            CommandsContextWrapper(
                null,
                listOf(command)
            )
        )
    }

    /**
     * Only ThankYouActivity maps to order_confirmation; any other activity, or a null reference,
     * gives user_account.
     */
    private fun getPageType(): String {
        return if (reference is ThankYouActivity) {
            "order_confirmation"
        } else {
            "user_account"
        }
    }

    /**
     * The help_chat screen event is posted only for user_account pages, before the click event.
     * Unlike openContact, this opens HelpCenterActivity directly with extras. The view key always
     * carries pageType, and the order id key is added only for a non-null orderId, as text, e.g.
     * 42 becomes "42".
     */
    private fun onContactLiveChatClicked(pageType: String?, orderId: Long? = null) {
        if (pageType == "user_account") {
            postScreenEvent(screen = "help_chat")
        }
        postContactHelpCenterClickedEvent(pageType, orderId)

        val params = buildMap {
            put(Destination.HelpCenter.QueryKey.VIEW.value, pageType)
            orderId?.let { put(Destination.HelpCenter.QueryKey.ORDER_ID.value, it.toString()) }
        }

        reference?.run {
            val intent = Intent(this, HelpCenterActivity::class.java)
            intent.putExtras(params.toBundle())
            startActivity(intent)
        }
    }

    /**
     * Posts the same kind of events as the chat path, then hands the phone, possibly null, to
     * AppUtils' dialer helper.
     */
    private fun onContactPhoneClicked(pageType: String?, orderId: Long? = null, phone: String?) {
        if (pageType == "user_account") {
            postScreenEvent(screen = "help_phone")
        }
        postContactPhoneEvent(pageType, orderId)
        reference?.let {
            AppUtils.startDialerActivity(it, phone)
        }
    }

    /**
     * A missing order id is sent as -1, e.g. a chat tap on the account page with no order posts
     * (-1, "chat", "user_account").
     */
    private fun postContactHelpCenterClickedEvent(pageType: String?, orderId: Long?) {
        EventBus.getDefault()
            .post(ZenleRoParams(orderId ?: -1, ContactChannel.CHAT.value, pageType))
    }

    private fun postContactPhoneEvent(pageType: String?, orderId: Long?) {
        EventBus.getDefault()
            .post(ZenleRoParams(orderId ?: -1, ContactChannel.PHONE.value, pageType))
    }

    private fun postScreenEvent(screen: String) {
        EventBus.getDefault().post(PageTypeHolder(screen))
    }

    /**
     * Detaching on ON_DESTROY releases the activity reference once the screen is gone.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            detach()
        }
    }

    /**
     * orderId is non-null here, so events posted from this method never carry -1.
     */
    fun openContact(
        orderId: Long,
        isQaWeby: Boolean,
        isQaChat: Boolean,
        companyPhone: String?
    ) {
        // The flags are tested in order. isQaWeby=false, isQaChat=true with a blank phone opens
        // the help center, and with a non-blank phone matches nothing and falls to the bottom
        // sheet. isQaWeby=true with isQaChat=false also falls through. Both flags false with a
        // non-blank phone opens the dialer.
        val openHelpCenter = isQaWeby && isQaChat
        val openHelpCenterAndShowCompanyPhoneIfExists = !isQaWeby && isQaChat && companyPhone.isNullOrBlank()
        val openCompanyPhone = !isQaWeby && !isQaChat && !companyPhone.isNullOrBlank()

        when {
            openHelpCenter -> {
                postContactHelpCenterClickedEvent(pageType = getPageType(), orderId = orderId)
                executeCommand(Destination.HelpCenter(orderId = orderId))
            }
            openHelpCenterAndShowCompanyPhoneIfExists -> {
                postContactHelpCenterClickedEvent(pageType = getPageType(), orderId = orderId)
                executeCommand(Destination.HelpCenter(orderId = orderId))
            }
            openCompanyPhone -> {
                postContactPhoneEvent(pageType = getPageType(), orderId = orderId)
                // This branch requires a non-blank companyPhone, so the let always runs.
                companyPhone?.let { executeCommand(Destination.Dialer(shopPhone = companyPhone)) }
            }
            else ->
                openContactBottomSheet(orderId, companyPhone)
        }
    }

    /**
     * Shows [UserContactBottomSheet] when a call center number is available (outside
     * [ThankYouActivity] only if the company phone is not hidden); otherwise opens the help center chat.
     */
    fun openContactBottomSheet(orderId: Long? = null, callCenterNumber: String? = null) {
        val contactMode = if (reference is ThankYouActivity) {
            ContactMode.THANK_YOU
        } else {
            ContactMode.USER_ACCOUNT
        }

        // The configured call center is used only when no number is passed; a passed blank string
        // is kept and counts as unavailable.
        val companyCallCenter = callCenterNumber ?: AppConfig.GET_COMPANY_CALL_CENTER()
        when(contactMode) {
            ContactMode.USER_ACCOUNT -> {
                // Comparing with true treats a null number as unavailable.
                val displayContactBottomSheet = companyCallCenter?.isNotBlank() == true &&
                        !RemoteConfigFlags.instance.isCompanyPhoneHidden()
                if(displayContactBottomSheet) {
                    val bottomSheet = UserContactBottomSheet
                        .newInstance(contactMode, callCenterNumber, orderId)
                        .apply {
                            // The callbacks recompute the page type at tap time and use the
                            // orderId reported by the sheet.
                            setCallbacks(object : UserContactBottomSheet.Callbacks {
                                override fun onContactLiveChatClicked(orderId: Long?) {
                                    this@ContactDelegate.onContactLiveChatClicked(
                                        getPageType(),
                                        orderId
                                    )
                                }

                                override fun onContactPhoneClicked(orderId: Long?, phoneNumber: String) {
                                    this@ContactDelegate.onContactPhoneClicked(
                                        getPageType(),
                                        orderId,
                                        phoneNumber
                                    )
                                }
                            })
                        }
                    // Nothing is shown once the activity is gone; the sheet is tagged with its
                    // class's simple name.
                    reference
                        ?.supportFragmentManager
                        ?.run {
                            bottomSheet.show(
                                this,
                                UserContactBottomSheet::class.simpleName
                            )
                        }
                } else {
                    // Without a usable number the chat path runs straight away, posting the same
                    // events a chat tap in the sheet would.
                    onContactLiveChatClicked(pageType = getPageType(), orderId = orderId)
                }
            }
            ContactMode.THANK_YOU -> {
                val displayContactBottomSheet = !companyCallCenter.isNullOrBlank()
                if(displayContactBottomSheet) {
                    val bottomSheet = UserContactBottomSheet
                        .newInstance(contactMode, callCenterNumber, orderId)
                        .apply {
                            // The callbacks match the USER_ACCOUNT branch; only the mode given to
                            // newInstance differs.
                            setCallbacks(object : UserContactBottomSheet.Callbacks {
                                override fun onContactLiveChatClicked(orderId: Long?) {
                                    this@ContactDelegate.onContactLiveChatClicked(
                                        getPageType(),
                                        orderId
                                    )
                                }

                                override fun onContactPhoneClicked(orderId: Long?, phoneNumber: String) {
                                    this@ContactDelegate.onContactPhoneClicked(
                                        getPageType(),
                                        orderId,
                                        phoneNumber
                                    )
                                }
                            })
                        }
                    reference
                        ?.supportFragmentManager
                        ?.run {
                            bottomSheet.show(
                                this,
                                UserContactBottomSheet::class.simpleName
                            )
                        }
                } else {
                    onContactLiveChatClicked(pageType = getPageType(), orderId = orderId)
                }
            }
        }
    }
}
