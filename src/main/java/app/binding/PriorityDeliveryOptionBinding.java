/*
 * Holds typed references to one priority delivery option layout: a radio button and three
 * MarkdownView texts under a ConstraintLayout root. inflate builds the layout and passes its root
 * to bind. bind finds the four children by id and constructs the binding only when all are
 * present. getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.utils.markdown.component.MarkdownView;

@SuppressWarnings("all")
public final class PriorityDeliveryOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind checks the views in the order description, radioButton, subtitle, title, and a missing
   * view is reported in that same order.
   */
  @NonNull
  public final MarkdownView description;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final MarkdownView subtitle;

  @NonNull
  public final MarkdownView title;

  private PriorityDeliveryOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarkdownView description, @NonNull RadioButton radioButton,
      @NonNull MarkdownView subtitle, @NonNull MarkdownView title) {
    this.rootView = rootView;
    this.description = description;
    this.radioButton = radioButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriorityDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriorityDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. The manual addView below does the
    // attaching, if requested.
    View root = inflater.inflate(LayoutIds.view_priority_delivery_option, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriorityDeliveryOptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.description;
      MarkdownView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      MarkdownView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.title;
      MarkdownView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Otherwise ClassCastException
      // is thrown here, after all four lookups have passed.
      return new PriorityDeliveryOptionBinding((ConstraintLayout) rootView, description, radioButton,
          subtitle, title);
    }
    // For example, if only subtitle is missing, description and radioButton are found and id holds
    // ViewIds.subtitle. title is never looked up, and the message names the subtitle entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
