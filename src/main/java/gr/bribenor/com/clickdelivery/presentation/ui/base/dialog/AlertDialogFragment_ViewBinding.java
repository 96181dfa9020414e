/*
 * Connects the accept button in the inflated view to AlertDialogFragment.onAcceptClick and
 * disconnects it again on unbind.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

public class AlertDialogFragment_ViewBinding implements Unbinder {
    private AlertDialogFragment target;

    private View acceptButton;

    public AlertDialogFragment_ViewBinding(final AlertDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks accept_button; the description names the method so the
        // failure says which binding needed the view.
        view = Utils.findRequiredView(source, R.id.accept_button, "method 'onAcceptClick'");
        acceptButton = view;
        // The debouncing listener ignores rapid repeat taps, so one quick double tap does not call
        // onAcceptClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAcceptClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind fails fast; clearing the listener and the references lets the fragment
        // and view be collected.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        this.acceptButton.setOnClickListener(null);
        this.acceptButton = null;
    }
}
