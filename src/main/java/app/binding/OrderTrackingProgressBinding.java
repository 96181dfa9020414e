/*
 * Binds the order-tracking progress layout, rooted at a FrameLayout, to a custom linear progress
 * bar and four text views: a title and a subtitle for the progress, and a title and a subtitle at
 * the bottom. inflate builds the layout detached, optionally attaches it to a parent, and passes
 * the root to bind. bind looks each child up by id in field order and throws on the first missing
 * one. A returned binding therefore always holds all five views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingLinearProgressBar;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;

public final class OrderTrackingProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final OrderTrackingLinearProgressBar progressBar;

  @NonNull
  public final TextView textViewBottomSubtitle;

  @NonNull
  public final TextView textViewBottomTitle;

  @NonNull
  public final TextView textViewProgressSubtitle;

  @NonNull
  public final TextView textViewProgressTitle;

  /**
   * Private; the only caller is bind, after all five lookups have passed.
   */
  private OrderTrackingProgressBinding(@NonNull FrameLayout rootView,
      @NonNull OrderTrackingLinearProgressBar progressBar,
      @NonNull TextView textViewBottomSubtitle, @NonNull TextView textViewBottomTitle,
      @NonNull TextView textViewProgressSubtitle, @NonNull TextView textViewProgressTitle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textViewBottomSubtitle = textViewBottomSubtitle;
    this.textViewBottomTitle = textViewBottomTitle;
    this.textViewProgressSubtitle = textViewProgressSubtitle;
    this.textViewProgressTitle = textViewProgressTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTrackingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent without attaching it, so inflate returns the layout root
   * and not parent. A true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static OrderTrackingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.view_order_tracking_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTrackingProgressBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error path reports the right view.
    int id;
    missingId: {
      // Lookups run in the order progress bar, bottom subtitle, bottom title, progress subtitle,
      // progress title. For example, if the bottom title is missing, the break leaves id at
      // text_view_bottom_title, and the two progress text views are never searched.
      id = ViewIds.progress_bar;
      OrderTrackingLinearProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.text_view_bottom_subtitle;
      TextView textViewBottomSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBottomSubtitle == null) {
        break missingId;
      }

      id = ViewIds.text_view_bottom_title;
      TextView textViewBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBottomTitle == null) {
        break missingId;
      }

      id = ViewIds.text_view_progress_subtitle;
      TextView textViewProgressSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressSubtitle == null) {
        break missingId;
      }

      id = ViewIds.text_view_progress_title;
      TextView textViewProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressTitle == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a root of another type throws ClassCastException
      // once every child has been found.
      return new OrderTrackingProgressBinding((FrameLayout) rootView, progressBar, textViewBottomSubtitle,
          textViewBottomTitle, textViewProgressSubtitle, textViewProgressTitle);
    }
    // Only reachable by a break; the id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
