/*
 * Binds view_target_progress, an arrow image, a linear progress indicator and a title text,
 * directly into a parent supplied by the caller. The single inflate adds the layout's content
 * under parent and then binds parent itself. The binding's root is therefore the caller's view,
 * not one created from the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class TargetProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView titleTextView;

  private TargetProgressBinding(@NonNull View rootView, @NonNull ImageView arrowImageView,
      @NonNull LinearProgressIndicator progressBar, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.progressBar = progressBar;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TargetProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check is enforced at runtime despite the annotation, failing before any inflation
    // with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so this binding cannot be created detached. The
    // layout's views end up among parent's descendants.
    inflater.inflate(LayoutIds.view_target_progress, parent);
    // bind searches parent, which now contains the inflated views.
    return bind(parent);
  }

  @NonNull
  public static TargetProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = ViewIds.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView is stored uncast as a plain View, so any parent type is accepted.
      return new TargetProgressBinding(rootView, arrowImageView, progressBar, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
