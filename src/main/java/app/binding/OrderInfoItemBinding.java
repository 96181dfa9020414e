/*
 * Binds the view_order_info_item layout to six typed child views: an info icon inside an icon
 * container, a title, a subtitle, a subtitle comment and a subtitle icon. inflate builds the root,
 * attaches it only on request, and hands it to bind. bind resolves each id in turn and either
 * returns a fully populated binding or throws for the first view it cannot find. Callers read the
 * public final fields directly, and getRoot returns the ConstraintLayout to place in a hierarchy.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class OrderInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewInfoIcon;

  @NonNull
  public final FrameLayout layoutIconContainer;

  @NonNull
  public final TextView textViewInfoSubtitle;

  @NonNull
  public final TextView textViewInfoSubtitleComment;

  /**
   * This field is typed ImageView despite its name, and the lookup below assigns the found view to
   * that type.
   */
  @NonNull
  public final ImageView textViewInfoSubtitleIcon;

  @NonNull
  public final TextView textViewInfoTitle;

  private OrderInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewInfoIcon, @NonNull FrameLayout layoutIconContainer,
      @NonNull TextView textViewInfoSubtitle, @NonNull TextView textViewInfoSubtitleComment,
      @NonNull ImageView textViewInfoSubtitleIcon, @NonNull TextView textViewInfoTitle) {
    this.rootView = rootView;
    this.imageViewInfoIcon = imageViewInfoIcon;
    this.layoutIconContainer = layoutIconContainer;
    this.textViewInfoSubtitle = textViewInfoSubtitle;
    this.textViewInfoSubtitleComment = textViewInfoSubtitleComment;
    this.textViewInfoSubtitleIcon = textViewInfoSubtitleIcon;
    this.textViewInfoTitle = textViewInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. With attachToParent true the root is added through
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.view_order_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderInfoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // The labeled block lets any miss jump straight to the error path below with id still holding
    // the id that failed, which skips the constructor.
    missingId: {
      id = ViewIds.image_view_info_icon;
      ImageView imageViewInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfoIcon == null) {
        break missingId;
      }

      id = ViewIds.layout_icon_container;
      FrameLayout layoutIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutIconContainer == null) {
        break missingId;
      }

      id = ViewIds.text_view_info_subtitle;
      TextView textViewInfoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfoSubtitle == null) {
        break missingId;
      }

      id = ViewIds.text_view_info_subtitle_comment;
      TextView textViewInfoSubtitleComment = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfoSubtitleComment == null) {
        break missingId;
      }

      id = ViewIds.text_view_info_subtitle_icon;
      // findChildViewById's generic result is cast to the declared type at this assignment. A view
      // of another class under this id therefore throws ClassCastException rather than yielding
      // null.
      ImageView textViewInfoSubtitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfoSubtitleIcon == null) {
        break missingId;
      }

      id = ViewIds.text_view_info_title;
      TextView textViewInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfoTitle == null) {
        break missingId;
      }

      return new OrderInfoItemBinding((ConstraintLayout) rootView, imageViewInfoIcon,
          layoutIconContainer, textViewInfoSubtitle, textViewInfoSubtitleComment,
          textViewInfoSubtitleIcon, textViewInfoTitle);
    }
    // For example, if every view up to text_view_info_subtitle_comment resolves but
    // text_view_info_subtitle_icon does not, the message ends with that name as getResourceName
    // reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
