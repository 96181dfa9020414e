/*
 * Binds the two-button bottom sheet layout: a LinearLayout root holding a Lottie animation view, a
 * title, a subtitle, and reject and continue MainButtonViews. A binding is made either by inflate,
 * which inflates R.layout.layout_bottom_sheet_jalnetec_two_button and calls bind, or by bind on an
 * existing tree. bind resolves the five children in field order. It returns a binding holding all
 * of them, or throws for the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
 * View holder for R.layout.layout_bottom_sheet_jalnetec_two_button (the views its fragment uses).
 */
public final class JalnetecTwoButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under ViewIds.lottie_animation_view, while the other four children use R.id
   * constants, so the layout's ids must match both sources.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView jalnetecTwoButtonTitle;

  @NonNull
  public final TextView jalnetecTwoButtonSubtitle;

  /**
   * Reject is resolved before continue, so when both buttons are missing the exception names
   * jalnetec_reject_btn.
   */
  @NonNull
  public final MainButtonView jalnetecRejectBtn;

  @NonNull
  public final MainButtonView jalnetecContinueBtn;

  private JalnetecTwoButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieAnimationView,
      @NonNull TextView jalnetecTwoButtonTitle,
      @NonNull TextView jalnetecTwoButtonSubtitle,
      @NonNull MainButtonView jalnetecRejectBtn,
      @NonNull MainButtonView jalnetecContinueBtn) {
    this.rootView = rootView;
    this.lottieAnimationView = lottieAnimationView;
    this.jalnetecTwoButtonTitle = jalnetecTwoButtonTitle;
    this.jalnetecTwoButtonSubtitle = jalnetecTwoButtonSubtitle;
    this.jalnetecRejectBtn = jalnetecRejectBtn;
    this.jalnetecContinueBtn = jalnetecContinueBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalnetecTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalnetecTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only uses parent for layout params; the explicit
    // addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_jalnetec_two_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalnetecTwoButtonBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check leaves id on the view that failed, and control skips straight to the
    // throw below. For example, with the animation and title found but the subtitle missing, the
    // message names jalnetec_two_button_subtitle.
    missingId: {
      id = ViewIds.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.jalnetec_two_button_title;
      TextView jalnetecTwoButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecTwoButtonTitle == null) {
        break missingId;
      }

      id = R.id.jalnetec_two_button_subtitle;
      TextView jalnetecTwoButtonSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecTwoButtonSubtitle == null) {
        break missingId;
      }

      id = R.id.jalnetec_reject_btn;
      MainButtonView jalnetecRejectBtn = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecRejectBtn == null) {
        break missingId;
      }

      id = R.id.jalnetec_continue_btn;
      MainButtonView jalnetecContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecContinueBtn == null) {
        break missingId;
      }

      // The LinearLayout cast happens last, so a root of another type passes all five lookups and
      // then throws ClassCastException here.
      return new JalnetecTwoButtonBinding((LinearLayout) rootView, lottieAnimationView, jalnetecTwoButtonTitle, jalnetecTwoButtonSubtitle, jalnetecRejectBtn, jalnetecContinueBtn);
    }
    // Turns the id of the failed lookup into its resource name; the error type is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
