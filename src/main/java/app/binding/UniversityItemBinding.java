/*
 * Binds the university list item, a ConstraintLayout root with a circular icon and a title text,
 * to two typed fields. The inflate overloads create the row and pass it to bind. bind finds both
 * children by id and throws naming the first one absent. The holder it returns is immutable.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;

public final class UniversityItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be the app's CircleImageView or a subclass; another view type under this id fails with
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final CircleImageView universityIconImageView;

  @NonNull
  public final TextView universityTitleTextView;

  private UniversityItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView universityIconImageView,
      @NonNull TextView universityTitleTextView) {
    this.rootView = rootView;
    this.universityIconImageView = universityIconImageView;
    this.universityTitleTextView = universityTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniversityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is explicit and requires a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.list_item_university, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversityItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // The icon is checked first, so a layout missing both views reports the icon's id.
      id = ViewIds.university_icon_image_view;
      CircleImageView universityIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (universityIconImageView == null) {
        break missingId;
      }

      id = ViewIds.university_title_text_view;
      TextView universityTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (universityTitleTextView == null) {
        break missingId;
      }

      // The root cast comes last; a root that is not a ConstraintLayout throws ClassCastException
      // rather than the missing-view message.
      return new UniversityItemBinding((ConstraintLayout) rootView, universityIconImageView,
          universityTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
