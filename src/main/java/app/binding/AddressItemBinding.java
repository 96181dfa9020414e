/*
 * Wraps one inflated address list row and exposes its eleven child views as typed, non-null
 * fields, so callers need no repeated lookups. inflate builds the list_item_address layout and
 * passes the root to bind. bind can also be called on its own, on a row that is already inflated.
 * bind looks each child up by id in a fixed order and builds the object only when every one is
 * found; otherwise it throws, naming the first id with no view. All fields are final, so a binding
 * stays tied to the one view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daimajia.swipe.SwipeLayout;

import gr.bribenor.com.clickdelivery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddressItemBinding implements ViewBinding {
  /**
   * This is the top view of the row and is returned by getRoot. bind casts the passed view to
   * ConstraintLayout, so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout addressContainerView;

  @NonNull
  public final ImageView addressDeleteView;

  @NonNull
  public final TextView addressDescriptionTextViewView;

  @NonNull
  public final TextView addressDetailsTextView;

  @NonNull
  public final ImageView addressEditView;

  /**
   * Like every child field, this is found by id under the root and cast. A view of another class
   * under that id makes bind throw a ClassCastException.
   */
  @NonNull
  public final SwipeLayout addressSwipeContainerView;

  @NonNull
  public final ImageView addressTypeImageView;

  @NonNull
  public final TextView areaDescriptionTextView;

  @NonNull
  public final TextView badgeView;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final ImageView settingsImageView;

  private AddressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout addressContainerView, @NonNull ImageView addressDeleteView,
      @NonNull TextView addressDescriptionTextViewView, @NonNull TextView addressDetailsTextView,
      @NonNull ImageView addressEditView, @NonNull SwipeLayout addressSwipeContainerView,
      @NonNull ImageView addressTypeImageView, @NonNull TextView areaDescriptionTextView,
      @NonNull TextView badgeView, @NonNull LinearLayout containerView,
      @NonNull ImageView settingsImageView) {
    this.rootView = rootView;
    this.addressContainerView = addressContainerView;
    this.addressDeleteView = addressDeleteView;
    this.addressDescriptionTextViewView = addressDescriptionTextViewView;
    this.addressDetailsTextView = addressDetailsTextView;
    this.addressEditView = addressEditView;
    this.addressSwipeContainerView = addressSwipeContainerView;
    this.addressTypeImageView = addressTypeImageView;
    this.areaDescriptionTextView = areaDescriptionTextView;
    this.badgeView = badgeView;
    this.containerView = containerView;
    this.settingsImageView = settingsImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater ignores the
   * root's layout_ attributes, so use the three-argument form when those matter.
   */
  @NonNull
  public static AddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but forces attaching off, so the inflater can build layout params from the
    // parent without adding the view. If adding is asked for, it is done separately below.
    View root = inflater.inflate(R.layout.list_item_address, parent, false);
    // attachToParent true needs a non-null parent. If parent is null, parent.addView throws a
    // NullPointerException after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves id holding the first id
    // that found no view. The code after the block turns that id into the error message.
    // findChildViewById searches only below the root, not the root itself.
    missingId: {
      id = R.id.addressContainerView;
      RelativeLayout addressContainerView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressContainerView == null) {
        break missingId;
      }

      id = R.id.addressDeleteView;
      ImageView addressDeleteView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addressDeleteView == null) {
        break missingId;
      }

      id = R.id.addressDescriptionTextViewView;
      TextView addressDescriptionTextViewView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressDescriptionTextViewView == null) {
        break missingId;
      }

      id = R.id.addressDetailsTextView;
      TextView addressDetailsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressDetailsTextView == null) {
        break missingId;
      }

      id = R.id.addressEditView;
      ImageView addressEditView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addressEditView == null) {
        break missingId;
      }

      id = R.id.addressSwipeContainerView;
      SwipeLayout addressSwipeContainerView = (SwipeLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressSwipeContainerView == null) {
        break missingId;
      }

      id = R.id.address_type_image_view;
      ImageView addressTypeImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addressTypeImageView == null) {
        break missingId;
      }

      id = R.id.areaDescriptionTextView;
      TextView areaDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (areaDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.badgeView;
      TextView badgeView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.containerView;
      LinearLayout containerView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.settingsImageView;
      ImageView settingsImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingsImageView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root cast comes last, so a missing child
      // is reported before a wrong root type.
      return new AddressItemBinding((ConstraintLayout) rootView, addressContainerView,
          addressDeleteView, addressDescriptionTextViewView, addressDetailsTextView,
          addressEditView, addressSwipeContainerView, addressTypeImageView, areaDescriptionTextView,
          badgeView, containerView, settingsImageView);
    }
    // getResourceName turns the numeric id back into its resource name for the message. For
    // example, a row without the badge view reports the badgeView name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
