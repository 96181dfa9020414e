/*
 * Binds the captioned image layout's image and text views to typed fields. inflate builds the
 * layout and hands its root to bind, which looks up both children by id and throws, naming the
 * first missing one, if either is absent. The root must be a LinearLayout, as bind casts it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
 * Binding of view_captioned_image_container (missing from the tree; written from CaptionedImageView, which reads only these views).
 */
public final class CaptionedImageContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  private CaptionedImageContainerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptionedImageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the layout is inflated unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptionedImageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that inflate returns the layout's own root; with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(LayoutIds.view_captioned_image_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptionedImageContainerBinding bind(@NonNull View rootView) {
    // id keeps the id being looked up, so after an early break the error names that view.
    int id;
    missingId: {
      id = ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new CaptionedImageContainerBinding((LinearLayout) rootView, imageView, textView);
    }
    // getResourceName turns the numeric id into its "package:type/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
