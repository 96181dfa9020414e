/*
 * Wraps the rate info box layout, which has an arrow image, a title and a description, and exposes
 * them as non-null fields along with the root. inflate builds view_rate_info_box and passes the
 * root to bind. bind finds three children by id and fills the parent view field from the root
 * itself. The first child that is missing ends binding with an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RateInfoBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rateInfoBoxDArrow;

  @NonNull
  public final TextView rateInfoBoxDescription;

  /**
   * This field is not looked up. bind fills it with the root, so it is the same LinearLayout that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout rateInfoBoxParentView;

  @NonNull
  public final TextView rateInfoBoxTitle;

  private RateInfoBoxBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rateInfoBoxDArrow, @NonNull TextView rateInfoBoxDescription,
      @NonNull LinearLayout rateInfoBoxParentView, @NonNull TextView rateInfoBoxTitle) {
    this.rootView = rootView;
    this.rateInfoBoxDArrow = rateInfoBoxDArrow;
    this.rateInfoBoxDescription = rateInfoBoxDescription;
    this.rateInfoBoxParentView = rateInfoBoxParentView;
    this.rateInfoBoxTitle = rateInfoBoxTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateInfoBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateInfoBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_rate_info_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateInfoBoxBinding bind(@NonNull View rootView) {
    int id;
    // Each search first stores its id, so on a break id names the view that could not be found.
    missingId: {
      id = R.id.rateInfoBoxDArrow;
      ImageView rateInfoBoxDArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rateInfoBoxDArrow == null) {
        break missingId;
      }

      id = R.id.rateInfoBoxDescription;
      TextView rateInfoBoxDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rateInfoBoxDescription == null) {
        break missingId;
      }

      // The root cast sits between the lookups. A root that is not a LinearLayout therefore throws
      // a ClassCastException before the title is looked for.
      LinearLayout rateInfoBoxParentView = (LinearLayout) rootView;

      id = R.id.rateInfoBoxTitle;
      TextView rateInfoBoxTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rateInfoBoxTitle == null) {
        break missingId;
      }

      // Reached only once the title, arrow and description have all been found.
      return new RateInfoBoxBinding((LinearLayout) rootView, rateInfoBoxDArrow,
          rateInfoBoxDescription, rateInfoBoxParentView, rateInfoBoxTitle);
    }
    // The resource name of the failing id becomes the message. For example, a missing
    // rateInfoBoxTitle reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
