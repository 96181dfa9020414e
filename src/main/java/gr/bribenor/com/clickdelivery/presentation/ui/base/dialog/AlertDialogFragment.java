/*
 * Shows a one-button alert dialog whose title, message, button text, cancelability, tag and
 * payload all come from a DialogOptions. newInstance wraps the options with Parceler into the
 * fragment arguments, and onCreate unwraps them into mOptions, which onViewCreated and onDismiss
 * then read, so onCreate must run first. Tapping the accept button dismisses the dialog. On
 * dismissal a DismissEvent carrying the tag and the options' Bundle goes to the default EventBus,
 * but only when that bus has a subscriber for the event type.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.OnClick;

import com.venturegeeks.efood.R;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class AlertDialogFragment extends BaseDialogFragment {

    private static final String ARG_OPTIONS = "arg_options";

    private DialogOptions mOptions;

    public AlertDialogFragment() {
    }

    public static AlertDialogFragment newInstance(DialogOptions options) {
        AlertDialogFragment dialogFragment = new AlertDialogFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_OPTIONS, Parcels.wrap(options));
        dialogFragment.setArguments(args);

        // An empty or null tag is stored as null, so an options tag of "" gives a dialog with no
        // tag at all.
        dialogFragment.setDialogTag(TextUtils.isEmpty(options.getTag()) ? null : options.getTag());

        return dialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_alert, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mOptions = Parcels.unwrap(getArguments().getParcelable(ARG_OPTIONS));
        }
        // Cancelability follows the options, whose builder default is true; this reads the options
        // unwrapped from the arguments set by newInstance.
        setCancelable(mOptions.isCancelable());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        setRetainInstance(false);

        // Notify subscribers, if any, that this dialog was dismissed
        EventBus eventBus = EventBus.getDefault();
        // The event is built only when a subscriber listens for DismissEvent, so with no listener
        // dismissal proceeds as usual.
        if (eventBus.hasSubscriberForEvent(DismissEvent.class)) {
            eventBus.n(new DismissEvent(super.getDialogTag(), mOptions.getData()));
        }

        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView titleView = (TextView) view.findViewById(org.norvevik.R.id.title);
        // A resource id above zero wins over literal text; with neither, the title view is hidden
        // rather than left empty.
        if (mOptions.getTitleRes() > 0) {
            titleView.setText(mOptions.getTitleRes());
            titleView.setVisibility(View.VISIBLE);
        } else if (mOptions.getTitle() != null) {
            titleView.setText(mOptions.getTitle());
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        TextView messageView = (TextView) view.findViewById(org.norvevik.R.id.message);
        if (mOptions.getMessageRes() > 0) {
            messageView.setText(mOptions.getMessageRes());
        } else {
            messageView.setText(mOptions.getMessage());
        }


        // With neither a resource id above zero nor text in the options, the button falls back to
        // the shared OK string.
        TextView actionView = (TextView) view.findViewById(R.id.accept_button);
        if (mOptions.getAcceptRes() > 0) {
            actionView.setText(mOptions.getAcceptRes());
        } else if (mOptions.getAccept() != null) {
            actionView.setText(mOptions.getAccept());
        } else {
            actionView.setText(R.string.ok);
        }
    }

    /**
     * AlertDialogFragment_ViewBinding attaches this method to accept_button; allowing state loss
     * lets the tap close the dialog even after the host has saved its state.
     */
    @OnClick
    public void onAcceptClick() {
        dismissAllowingStateLoss();
    }

    /**
     * Lets listeners tell which dialog closed by its tag and read the Bundle passed in through the
     * options; either may be null.
     */
    public static class DismissEvent {
        private String mDialogTag;
        private Bundle mData;

        DismissEvent(String dialogTag, Bundle data) {
            mDialogTag = dialogTag;
            mData = data;
        }

        public Bundle getData() {
            return mData;
        }

        public String getDialogTag() {

            return mDialogTag;
        }
    }
}
