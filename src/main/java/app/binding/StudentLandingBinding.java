/*
 * Binds the views of the student landing screen, whose root is a FrameLayout with nine required
 * descendants, among them a MotionLayout, a list, a shimmer placeholder, a toolbar and a proceed
 * button. Both inflate methods end in bind, which finds each child in a fixed order and throws on
 * the first one missing, so a built instance holds only non-null views. The fields are final and
 * set once by the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;

public final class StudentLandingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * elevationView and toolbarView are typed as plain View, so only View methods are reachable on
   * them without a cast.
   */
  @NonNull
  public final View elevationView;

  @NonNull
  public final ImageView imageViewCover;

  /**
   * A descendant of the root found by id, not the root itself; getRoot returns the enclosing
   * FrameLayout.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final MainButtonView proceedButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerView skeleton;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final View toolbarView;

  private StudentLandingBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
      @NonNull View elevationView, @NonNull ImageView imageViewCover,
      @NonNull MotionLayout motionLayout, @NonNull MainButtonView proceedButton,
      @NonNull RecyclerView recyclerView, @NonNull ShimmerView skeleton,
      @NonNull TextView toolbarTitle, @NonNull View toolbarView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.elevationView = elevationView;
    this.imageViewCover = imageViewCover;
    this.motionLayout = motionLayout;
    this.proceedButton = proceedButton;
    this.recyclerView = recyclerView;
    this.skeleton = skeleton;
    this.toolbarTitle = toolbarTitle;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. The attachment happens below and throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(LayoutIds.fragment_student_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentLandingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a failure can report its resource name.
    int id;
    // Lookups run in declaration order and stop at the first null. Example: if skeleton is
    // missing, backButton through recyclerView succeed, id is left at skeleton and the message
    // names it, while toolbarTitle and toolbarView are never searched.
    missingId: {
      id = ViewIds.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.elevationView;
      View elevationView = ViewBindings.findChildViewById(rootView, id);
      if (elevationView == null) {
        break missingId;
      }

      id = ViewIds.imageViewCover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = ViewIds.motionLayout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = ViewIds.proceedButton;
      MainButtonView proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      // CsrManualAmountBottomSheetBinding uses the same recyclerView id; this causes no clash
      // because each search covers only this root's descendants.
      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.skeleton;
      ShimmerView skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }

      id = ViewIds.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = ViewIds.toolbarView;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout root is not a FrameLayout.
      return new StudentLandingBinding((FrameLayout) rootView, backButton, elevationView,
          imageViewCover, motionLayout, proceedButton, recyclerView, skeleton, toolbarTitle,
          toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
