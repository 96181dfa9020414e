/*
 * Holds the texts, resource ids, tag, cancel flag and Bundle payload that configure an alert
 * dialog, assembled through the nested Builder. Each text can be given as a literal or as a
 * resource id, kept in separate fields, and AlertDialogFragment prefers the id when it is above
 * zero. The package-private fields are read directly by DialogOptions$$Parcelable when writing.
 * Its read method rebuilds an instance through the package-private full constructor.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.dialog;

import android.os.Bundle;

public class DialogOptions {

    /**
     * Null when not set; the fragment then uses the matching resource id or its own fallback.
     */
    CharSequence mTitle;
    CharSequence mMessage;
    CharSequence mAccept;
    CharSequence mReject;

    /**
     * Zero means no resource, since the fragment treats only values above zero as ids.
     */
    int mTitleRes;
    int mMessageRes;
    int mAcceptRes;
    int mRejectRes;

    String mTag;

    Bundle mData;

    boolean mIsCancelable;

    /**
     * Parameter order differs from field order, with tag, cancelability and data last; the parcel
     * reader passes its values in this order.
     */
    DialogOptions(CharSequence title, CharSequence message, CharSequence accept, CharSequence reject, int titleRes, int messageRes, int acceptRes, int rejectRes, String tag, boolean isCancelable, Bundle data) {
        mTitle = title;
        mMessage = message;
        mAccept = accept;
        mReject = reject;
        mTitleRes = titleRes;
        mMessageRes = messageRes;
        mAcceptRes = acceptRes;
        mRejectRes = rejectRes;
        mTag = tag;
        mIsCancelable = isCancelable;
        mData = data;
    }

    /**
     * References are copied as they are, so the built options share the very Bundle instance given
     * to the builder.
     */
    private DialogOptions(Builder builder) {
        mTitle = builder.mTitle;
        mMessage = builder.mMessage;
        mAccept = builder.mAccept;
        mReject = builder.mReject;
        mTitleRes = builder.mTitleRes;
        mMessageRes = builder.mMessageRes;
        mAcceptRes = builder.mAcceptRes;
        mRejectRes = builder.mRejectRes;
        mTag = builder.mTag;
        mIsCancelable = builder.mIsCancelable;
        mData = builder.mData;
    }

    public CharSequence getAccept() {
        return mAccept;
    }

    public int getAcceptRes() {
        return mAcceptRes;
    }

    public Bundle getData() {
        return mData;
    }

    public CharSequence getMessage() {
        return mMessage;
    }

    public int getMessageRes() {
        return mMessageRes;
    }

    public CharSequence getReject() {
        return mReject;
    }

    public int getRejectRes() {
        return mRejectRes;
    }

    public String getTag() {
        return mTag;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public int getTitleRes() {
        return mTitleRes;
    }

    public boolean isCancelable() {
        return mIsCancelable;
    }

    public static final class Builder {
        private CharSequence mTitle;
        private CharSequence mMessage;
        private CharSequence mAccept;
        private CharSequence mReject;
        /**
         * Zero defaults leave the literal texts in effect unless an id is set, and cancelable
         * defaults to true unless turned off.
         */
        private int mTitleRes = 0;
        private int mMessageRes = 0;
        private int mAcceptRes = 0;
        private int mRejectRes = 0;
        private Bundle mData;
        private String mTag;
        private boolean mIsCancelable = true;

        public Builder() {
        }

        public Builder title(CharSequence val) {
            mTitle = val;
            return this;
        }

        /**
         * Setting both the int and CharSequence forms keeps both; for title, message and accept
         * the fragment shows the resource.
         */
        public Builder title(int val) {
            mTitleRes = val;
            return this;
        }

        public Builder message(CharSequence val) {
            mMessage = val;
            return this;
        }

        public Builder message(int val) {
            mMessageRes = val;
            return this;
        }

        public Builder accept(CharSequence val) {
            mAccept = val;
            return this;
        }

        public Builder accept(int val) {
            mAcceptRes = val;
            return this;
        }

        public Builder reject(CharSequence val) {
            mReject = val;
            return this;
        }

        public Builder reject(int val) {
            mRejectRes = val;
            return this;
        }

        public Builder data(Bundle val) {
            mData = val;
            return this;
        }

        public Builder tag(String val) {
            mTag = val;
            return this;
        }

        public Builder isCancelable(boolean val) {
            mIsCancelable = val;
            return this;
        }

        /**
         * A builder can be reused; each build snapshots the current values, though a Bundle set on
         * it stays shared.
         */
        public DialogOptions build() {
            return new DialogOptions(this);
        }
    }
}
