/*
 * Binds the rubies additional info screen layout, whose ConstraintLayout root holds an elevation
 * view, a toolbar view, a back button image and a title text view. inflate creates the layout and
 * calls bind; bind resolves each child by ID and passes them with the root to the private
 * constructor, which keeps them in final fields. If any child is absent, bind throws a
 * NullPointerException naming its resource instead of returning a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RubiesAdditionalInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View elevationView;

  @NonNull
  public final View fragmentRubiesAdditionalInfoToolbar;

  @NonNull
  public final ImageView toolbarBackBtn;

  @NonNull
  public final TextView toolbarTitle;

  private RubiesAdditionalInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View elevationView, @NonNull View fragmentRubiesAdditionalInfoToolbar,
      @NonNull ImageView toolbarBackBtn, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.elevationView = elevationView;
    this.fragmentRubiesAdditionalInfoToolbar = fragmentRubiesAdditionalInfoToolbar;
    this.toolbarBackBtn = toolbarBackBtn;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RubiesAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubiesAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only provides layout params; the view is attached
    // afterwards only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_rubies_additional_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubiesAdditionalInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view. Order is
    // elevation, toolbar, back button, title.
    missingId: {
      id = ViewIds.elevationView;
      // The elevation view is held as a plain View, so only its presence is checked, not its type.
      View elevationView = ViewBindings.findChildViewById(rootView, id);
      if (elevationView == null) {
        break missingId;
      }

      id = ViewIds.fragmentRubiesAdditionalInfoToolbar;
      // The toolbar is also a plain View, so any view type with this ID is accepted.
      View fragmentRubiesAdditionalInfoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRubiesAdditionalInfoToolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbarBackBtn;
      // The back button and title are looked up from the root, not from the toolbar, so they are
      // found anywhere below the root.
      ImageView toolbarBackBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackBtn == null) {
        break missingId;
      }

      id = ViewIds.toolbarTitle;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // All four children were found before this cast; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new RubiesAdditionalInfoBinding((ConstraintLayout) rootView, elevationView,
          fragmentRubiesAdditionalInfoToolbar, toolbarBackBtn, toolbarTitle);
    }
    // The missing view's ID is turned into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
