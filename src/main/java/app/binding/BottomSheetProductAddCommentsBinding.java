/*
 * Builds the bottom sheet for adding a product comment and exposes its views as typed fields.
 * Either inflate overload creates the view tree and passes it to bind. bind finds the close
 * button, the add-comment button, the comment box and the title under the root, then hands them to
 * the private constructor. If any of them is missing, bind throws rather than returning a partly
 * filled binding.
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

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomCommentBox;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.v3.button.SecondaryButtonView;

/** View binding for {@code bottom_sheet_product_add_comments.xml}. */
public final class BottomSheetProductAddCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SecondaryButtonView closeButton;

  @NonNull
  public final MainButtonView productAddCommentButton;

  @NonNull
  public final CustomCommentBox productCommentBox;

  @NonNull
  public final TextView title;

  private BottomSheetProductAddCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull SecondaryButtonView closeButton,
      @NonNull MainButtonView productAddCommentButton,
      @NonNull CustomCommentBox productCommentBox, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.productAddCommentButton = productAddCommentButton;
    this.productCommentBox = productCommentBox;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetProductAddCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProductAddCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // the root from it. The root is added to the parent only afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.bottom_sheet_product_add_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProductAddCommentsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so when a break leaves this block, id names the
    // view that was not found. For example, if productCommentBox is absent, the message names
    // ViewIds.productCommentBox, and title is never looked up.
    missingId: {
      id = ViewIds.closeButton;
      SecondaryButtonView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.productAddCommentButton;
      MainButtonView productAddCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (productAddCommentButton == null) {
        break missingId;
      }

      id = ViewIds.productCommentBox;
      CustomCommentBox productCommentBox = ViewBindings.findChildViewById(rootView, id);
      if (productCommentBox == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BottomSheetProductAddCommentsBinding((LinearLayout) rootView, closeButton,
          productAddCommentButton, productCommentBox, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
