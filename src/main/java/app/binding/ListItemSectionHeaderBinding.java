/*
 * Binds a list-item section header whose only required child is a title TextView. inflate creates
 * the view and hands it to bind. bind finds the title and throws a NullPointerException naming its
 * id if it is absent. Otherwise it wraps the root and the title in a new instance.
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
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ListItemSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sectionTextViewTitle;

  private ListItemSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sectionTextViewTitle) {
    this.rootView = rootView;
    this.sectionTextViewTitle = sectionTextViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params. Passing true for
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(LayoutIds.list_item_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSectionHeaderBinding bind(@NonNull View rootView) {
    int id = ViewIds.section_text_view_title;
      // With a single required view there is no labelled block, so the check and the throw sit
      // inline.
      TextView sectionTextViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionTextViewTitle == null) {
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      // The root cast runs after the lookup, so a wrong root type shows up as ClassCastException
      // only once the title has been found.
      return new ListItemSectionHeaderBinding((ConstraintLayout) rootView, sectionTextViewTitle);
  }
}
