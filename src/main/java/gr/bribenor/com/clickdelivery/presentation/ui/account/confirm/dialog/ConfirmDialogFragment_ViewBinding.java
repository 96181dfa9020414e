/*
 * Wires the confirm dialog's accept and reject buttons to the fragment's onAcceptClick and
 * onRejectClick, and undoes that wiring on unbind. Both button views are kept so unbind can clear
 * their listeners, and target is nulled first so a second unbind call throws.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.confirm.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

public class ConfirmDialogFragment_ViewBinding implements Unbinder {
  private ConfirmDialogFragment target;

  private View acceptButtonView;

  private View rejectButtonView;

  public ConfirmDialogFragment_ViewBinding(final ConfirmDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.c(source, R.id.accept_button, "method 'onAcceptClick'");
    acceptButtonView = view;
    // Clicks go through ButterKnife's debouncing listener, so a rapid second tap does not run the
    // handler again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAcceptClick();
      }
    });
    view = Utils.c(source, R.id.reject_button, "method 'onRejectClick'");
    rejectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRejectClick();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    acceptButtonView.setOnClickListener(null);
    acceptButtonView = null;
    rejectButtonView.setOnClickListener(null);
    rejectButtonView = null;
  }
}
