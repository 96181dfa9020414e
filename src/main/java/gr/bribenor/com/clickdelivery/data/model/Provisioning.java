/*
 * Holds the provisioning settings that Gson reads from the JSON keys named in @SerializedName,
 * with nested types for feature flags, Csr offers, messages and reminders. The fields are
 * package-visible, so the Parcelable wrappers in this package read and write them directly; a new
 * field needs matching steps in both write and read there. Most getters return fields as they are.
 * A few turn null into a default, pick an image for a screen density, or filter reminders by tags.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.norvevik.g.utils.GlobalEnvSetting;

public class Provisioning {

    /**
     * Initial value of mReviewDaysThreshold; a review_days value from JSON or from a parcel
     * replaces it.
     */
    public static final int REVIEW_DAYS_DEFAULT_THRESHOLD = 30;

    @SerializedName(value = "csr")
    List<Csr> mCsr;

    @SerializedName(value = "id")
    String mId;

    @SerializedName(value = "images")
    Map<String, String> mImages;

    @SerializedName(value = "credit_card")
    boolean mIsCreditCardEnabled;

    @SerializedName(value = "paypal")
    boolean mIsPaypalEnabled;

    @SerializedName(value = "google")
    boolean mIsGoogleEnabled;

    @SerializedName(value = "facebook")
    boolean mIsFacebookEnabled;

    @SerializedName(value = "joker")
    boolean mIsJokerEnabled;

    @SerializedName(value = "messages")
    Messages mMessages;

    @SerializedName(value = "chat")
    boolean mChatEnabled;

    @Expose
    @SerializedName(value = "features")
    Features mFeatures;

    /**
     * Its Boolean fields stay null when their key is absent; the getters below turn that null into
     * false.
     */
    static public class Features {

        @Expose
        @SerializedName(value = "checkout")
        Checkout mCheckout;

        @Expose
        @SerializedName(value = "thankyou")
        Thankyou mThankyou;

        @Expose
        @SerializedName(value = "gamification")
        Boolean mGamification;

        public static class Checkout {

            @Expose
            @SerializedName(value = "show_chat")
            Boolean mShowChat;

            @Expose
            @SerializedName(value = "show_cc_phone")
            Boolean mShowCcPhone;

            /**
             * A null flag reads as false, so an absent show_chat key leaves chat hidden.
             */
            public boolean getShowChat() {
                if (mShowChat != null) {
                    return mShowChat;
                }
                return false;
            }

            public boolean getShowCcPhone() {
                if (mShowCcPhone != null) {
                    return mShowCcPhone;
                }
                return false;
            }
        }

        public static class Thankyou {

            @Expose
            @SerializedName(value = "show_chat")
            Boolean mShowChat;

            @Expose
            @SerializedName(value = "show_cc_phone")
            Boolean mShowCcPhone;

            public boolean getShowChat() {
                if (mShowChat != null) {
                    return mShowChat;
                }
                return false;
            }

            public boolean getShowCcPhone() {
                if (mShowCcPhone != null) {
                    return mShowCcPhone;
                }
                return false;
            }
        }

        public Checkout getCheckout() {
            return mCheckout;
        }

        /**
         * Declared as Boolean, but never returns null: an unset value gives false.
         */
        public Boolean getGamification() {
            if (mGamification != null) {
                return mGamification;
            }
            return false;
        }

        public Thankyou getThankyou() {
            return mThankyou;
        }
    }

    static public class Csr {

        @SerializedName(value = "id")
        String mId;

        @SerializedName(value = "title")
        String mTitle;

        @SerializedName(value = "subtitle")
        String mSubtitle;

        @SerializedName(value = "info_title")
        String mInfoTitle;

        @SerializedName(value = "info_subtitle")
        String mInfoSubtitle;

        @SerializedName(value = "cart_title")
        String mCartTitle;

        @SerializedName(value = "logo")
        String mLogo;

        @SerializedName(value = "amounts")
        List<Double> mAmounts;

        @SerializedName(value = "payment_methods")
        List<PaymentMethod> mPaymentMethods;

        /**
         * Starts at 0d, but setSelectedAmount and the parcel reader can both store null;
         * getSelectedAmount maps that null to 0.0.
         */
        Double mSelectedAmount = 0d;

        boolean mIsChecked;

        public enum PaymentMethod {

            @SerializedName(value = "cash")
            CASH,

            @SerializedName(value = "credit_card")
            CREDIT_CARD,

            @SerializedName(value = "paypal")
            PAYPAL;

            /**
             * Maps each constant to the Cart.PaymentMethod of the same name; CASH shares the
             * default branch.
             */
            public Cart.PaymentMethod getCartPaymentMethod() {
                switch (this) {
                    case CREDIT_CARD:
                        return Cart.PaymentMethod.CREDIT_CARD;
                    case PAYPAL:
                        return Cart.PaymentMethod.PAYPAL;
                    case CASH:
                    default:
                        return Cart.PaymentMethod.CASH;
                }
            }
        }

        /**
         * Used by the Csr parcel reader. The two lists are stored by reference, so changes to them
         * show through this object.
         */
        public Csr(String id, String title, String subtitle, String infoTitle,
                String infoSubtitle, String cartTitle, String logo, List<Double> amounts,
                List<PaymentMethod> paymentMethods) {

            this.mId = id;
            this.mTitle = title;
            this.mSubtitle = subtitle;
            this.mInfoTitle = infoTitle;
            this.mInfoSubtitle = infoSubtitle;
            this.mCartTitle = cartTitle;
            this.mLogo = logo;
            this.mAmounts = amounts;
            this.mPaymentMethods = paymentMethods;
        }

        public List<Double> getAmounts() {
            return mAmounts;
        }

        public String getCartTitle() {
            return mCartTitle;
        }

        public String getId() {
            return mId;
        }

        public String getInfoSubtitle() {
            return mInfoSubtitle;
        }

        public String getInfoTitle() {
            return mInfoTitle;
        }

        public String getLogo() {
            return mLogo;
        }

        public List<PaymentMethod> getPaymentMethod() {
            return mPaymentMethods;
        }

        /**
         * Never returns null: for example, after setSelectedAmount(null) it returns 0.0.
         */
        public Double getSelectedAmount() {
            if (mSelectedAmount != null) {
                return mSelectedAmount;
            }
            return 0.0;
        }

        public String getSubtitle() {
            return mSubtitle;
        }

        public String getTitle() {
            return mTitle;
        }

        public boolean isChecked() {
            return mIsChecked;
        }

        public void setChecked(boolean isChecked) {
            this.mIsChecked = isChecked;
        }

        public void setSelectedAmount(Double selectedAmount) {
            this.mSelectedAmount = selectedAmount;
        }
    }

    static public class Messages {

        @SerializedName(value = "password_strength")
        String mPasswordStrengthMessage;

        /**
         * Returns an empty string instead of null, so callers can use the result directly.
         */
        public String getPasswordStrengthMessage() {
            return mPasswordStrengthMessage == null ? "" : mPasswordStrengthMessage;
        }
    }

    static public class Reminder {

        @SerializedName(value = "items_title")
        String mItemsTitle;

        @SerializedName(value = "subtitle")
        String mSubtitle;

        @SerializedName(value = "title")
        String mTitle;

        @SerializedName(value = "exclusions")
        List<String> exclusions;

        @SerializedName(value = "logo")
        String mLogo;

        @SerializedName(value = "tag")
        String mTag;

        public List<String> getExclusions() {
            return exclusions;
        }

        public String getItemsTitle() {
            return mItemsTitle;
        }

        public String getLogo() {
            return mLogo;
        }

        public String getSubtitle() {
            return mSubtitle;
        }

        public String getTag() {
            return mTag;
        }

        public String getTitle() {
            return mTitle;
        }

    }

    @SerializedName(value = "reminders")
    List<Reminder> mReminders;
    @SerializedName(value = "cancel_order_enabled")
    boolean mCancelOrderEnabled;
    @SerializedName(value = "cancel_order_timeout")
    long mCancelOrderTimeout;
    @SerializedName(value = "review_days")
    int mReviewDaysThreshold = REVIEW_DAYS_DEFAULT_THRESHOLD;

    @SerializedName(value = "order_attributes")
    List<OrderAttribute> orderAttributes;

    public long getCancelOrderTimeout() {
        return mCancelOrderTimeout;
    }

    public List<Csr> getCsr() {
        return mCsr;
    }

    public Features getFeatures() {
        return mFeatures;
    }

    public String getId() {
        return mId;
    }

    /**
     * Picks an image key from the density: above 3 gives "large", above 1.5 up to 3 gives
     * "medium", and 1.5 or below gives "small". For example, 3.0 gives "medium" and 1.5 gives
     * "small". Returns null when the map is null or empty, or when it has no entry for the chosen
     * key.
     */
    public String getImageForDensity(float density) {
        if (mImages == null || mImages.isEmpty()) {
            return null;
        }
        String key = "";
        if (density > 3) {
            key = "large";
        } else if (density > 1.5) {
            key = "medium";
        } else {
            key = "small";
        }
        return mImages.get(key);
    }

    public Map<String, String> getImages() {
        return mImages;
    }

    public Messages getMessages() {
        return mMessages;
    }

    public List<OrderAttribute> getOrderAttributes() {
        return orderAttributes;
    }

    /**
     * Returns the reminders whose exclusions contain none of the given tags; a reminder with null
     * or empty exclusions, or any reminder when tags is null, is always kept. For example, tags
     * ["a"] drops a reminder excluding ["a","b"] and keeps one excluding ["c"]. It returns a new
     * list, empty rather than null when nothing matches.
     */
    public List<Reminder> getReminders(List<String> tags) {

        List<Reminder> reminders = new ArrayList<>();

        if (mReminders != null && !mReminders.isEmpty()) {

            for (Reminder reminder : mReminders) {

                if (reminder.exclusions != null && !reminder.exclusions.isEmpty() && tags != null) {

                    boolean isMatch = false;
                    for (String tag : tags) {
                        if (reminder.exclusions.contains(tag)) {
                            isMatch = true;
                            break;
                        }
                    }
                    if (!isMatch) {
                        reminders.add(reminder);
                    }
                } else {
                    reminders.add(reminder);
                }
            }
        }
        return reminders;
    }

    public int getReviewDaysThreshold() {
        return mReviewDaysThreshold;
    }

    public boolean isCancelOrderEnabled() {
        return mCancelOrderEnabled;
    }

    public boolean hasCsr() {
        return mCsr != null && !mCsr.isEmpty();
    }

    /**
     * True only when at least one reminder passes the getReminders filter for these tags; the
     * filter runs twice per call.
     */
    public boolean hasReminders(List<String> tags) {
        return getReminders(tags) != null && !getReminders(tags).isEmpty();
    }

    public boolean isChatEnabled() {
        // When GlobalEnvSetting.isHms() is true, chat is off whatever the chat value from JSON.
        if (GlobalEnvSetting.isHms()) {
            return false;
        } else {
            return mChatEnabled;
        }
    }

    public boolean isCreditCardEnabled() {
        return mIsCreditCardEnabled;
    }

    public boolean isFacebookEnabled() {
        return mIsFacebookEnabled;
    }

    public boolean isGoogleEnabled() {
        return mIsGoogleEnabled;
    }

    public boolean isJokerEnabled() {
        return mIsJokerEnabled;
    }

    public boolean isPaypalEnabled() {
        return mIsPaypalEnabled;
    }

    /**
     * Sets each selected amount to 0d rather than null; the checked flags are left as they are.
     */
    public void resetSelectedCsr() {
        if (mCsr != null) {
            for (Provisioning.Csr csr : mCsr) {
                csr.mSelectedAmount = 0d;
            }
        }
    }

    /**
     * Stores the given list by reference; a null argument leaves the attributes null.
     */
    public void setOrderAttributes(List<OrderAttribute> orderAttributes) {
        this.orderAttributes = orderAttributes;
    }


}
