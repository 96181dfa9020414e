package gr.bribenor.com.clickdelivery.presentation.ui.account.confirm.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.OnClick;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.presentation.ui.base.dialog.BaseDialogFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.base.dialog.DialogOptions;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * Class extends {@link BaseDialogFragment}
 * Dialog which show options according the {@link DialogOptions} object instance sent.
 */

public class ConfirmDialogFragment extends BaseDialogFragment {

    /*--------------------------------------------------------------------------------*
     *                                   Static data
     *--------------------------------------------------------------------------------*/
    /**
     * Dialog options argument
     */
    private static final String ARG_OPTIONS = "arg_options";

    /*--------------------------------------------------------------------------------*
     *                                     Attributes
     *--------------------------------------------------------------------------------*/
    /**
     * The options passed to this fragment
     */
    private DialogOptions mOptions;

    /**
     * Stays false unless the accept button was pressed, so reject, back press or an outside touch
     * all report a declined result.
     */
    private boolean mIsAccepted = false;

    /**
     * options must be non-null, since its tag is read here. An empty tag is stored as null, so
     * listeners never see "" as a dialog tag.
     */
    public static ConfirmDialogFragment newInstance(DialogOptions options) {
        final ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_OPTIONS, Parcels.wrap(options));
        confirmDialogFragment.setArguments(bundle);
        confirmDialogFragment
                .setDialogTag(TextUtils.isEmpty(options.getTag()) ? null : options.getTag());
        return confirmDialogFragment;
    }

    @OnClick(R.id.accept_button)
    public void onAcceptClick() {
        // Set before dismiss() because onDismiss reads this flag to build the result.
        mIsAccepted = true;
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are expected to come from newInstance. From here on mOptions is dereferenced
        // without checks, so it must not stay null.
        if (getArguments() != null) {
            mOptions = Parcels.unwrap(getArguments().getParcelable(ARG_OPTIONS));
        }
        setCancelable(mOptions.isCancelable());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_confirm, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Clears retention so the dismissed instance is not kept across a configuration change.
        setRetainInstance(false);
        final EventBus eventBus = EventBus.getDefault();
        // A DialogResultEvent is only created when a subscriber for it is registered. With none,
        // the accept/reject outcome goes nowhere.
        if (eventBus.hasSubscriberForEvent(DialogResultEvent.class)) {
            eventBus.post(
                    new DialogResultEvent(super.getDialogTag(), mIsAccepted, mOptions.getData()));
        }
        // Runs after the event is built, so the event carries this fragment's tag and options
        // before base dismissal handling.
        super.onDismiss(dialogInterface);
    }

    @OnClick(R.id.reject_button)
    public void onRejectClick() {
        mIsAccepted = false;
        dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView textView = (TextView) view.findViewById(org.norvevik.R.id.title);
        // A title resource id above 0 wins over a title string. With neither, the title view is
        // hidden.
        if (mOptions.getTitleRes() > 0) {
            textView.setText(mOptions.getTitleRes());
            textView.setVisibility(View.VISIBLE);
        } else if (mOptions.getTitle() != null) {
            textView.setText(mOptions.getTitle());
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }

        textView = (TextView) view.findViewById(org.norvevik.R.id.message);
        // The message view is never hidden. Without a resource id above 0, it shows getMessage(),
        // even if that is null.
        if (mOptions.getMessageRes() > 0) {
            textView.setText(mOptions.getMessageRes());
        } else {
            textView.setText(mOptions.getMessage());
        }

        textView = (TextView) view.findViewById(R.id.accept_button);
        // Label precedence is resource id, then string, then R.string.ok. The reject button below
        // falls back to R.string.cancel.
        if (mOptions.getAcceptRes() > 0) {
            textView.setText(mOptions.getAcceptRes());
        } else if (mOptions.getAccept() != null) {
            textView.setText(mOptions.getAccept());
        } else {
            textView.setText(R.string.ok);
        }
        textView = (TextView) view.findViewById(R.id.reject_button);
        if (mOptions.getRejectRes() > 0) {
            textView.setText(mOptions.getRejectRes());
        } else if (mOptions.getReject() != null) {
            textView.setText(mOptions.getReject());
        } else {
            textView.setText(R.string.cancel);
        }
    }

    /**
     * Event posted when the dialog is dismissed.
     */
    public static class DialogResultEvent {

        /**
         * The tag used on the dialog
         */
        private String mDialogTag;

        /**
         * The result of the dialog (ok or cancel)
         */
        private boolean mIsAccepted = false;

        /**
         * The data of the {@link DialogOptions#getData()}
         */
        private Bundle mData;

        /**
         * The constructor
         *
         * @param accepted  the result of this event
         * @param data      the data of the {@link DialogOptions#getData()} object
         * @param dialogTag the tag of the dialog
         */
        DialogResultEvent(String dialogTag, boolean accepted, Bundle data) {
            // Package-private constructor: only code in this package can create result events.
            mDialogTag = dialogTag;
            mIsAccepted = accepted;
            mData = data;
        }

        /*--------------------------------------------------------------------------------*
         *                          Getters
         *--------------------------------------------------------------------------------*/
        /**
         * Return the {@link Bundle} data of {@link DialogOptions#getData()}
         *
         * @return the {@link Bundle} data if exists, otherwise null
         */
        public Bundle getData() {
            return mData;
        }

        /**
         * The tag of the dialog.
         *
         * @return the tag of the dialog
         */
        public String getDialogTag() {
            return mDialogTag;
        }

        /**
         * The result of the dialog.
         *
         * @return true if the result of the dialog was accepted
         */
        public boolean isAccepted() {
            return mIsAccepted;
        }
    }

}
