/*
 * Binds a header made of a tab layout and a title text view. Unlike the other bindings, its root
 * is the parent the layout is inflated into, not a view of its own. inflate therefore requires a
 * parent, adds the layout to it, and binds the parent. bind finds the two children by id and
 * throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;

public final class ViewHeaderToggleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TabLayout toggleHeaderLayoutTabs;

  @NonNull
  public final TextView toggleHeaderTextViewTitle;

  private ViewHeaderToggleBinding(@NonNull View rootView,
      @NonNull TabLayout toggleHeaderLayoutTabs,
      @NonNull TextView toggleHeaderTextViewTitle) {
    this.rootView = rootView;
    this.toggleHeaderLayoutTabs = toggleHeaderLayoutTabs;
    this.toggleHeaderTextViewTitle = toggleHeaderTextViewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderToggleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout goes straight into it and becomes the binding
    // root; null throws NullPointerException with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is ignored
    // and parent itself is bound, so getRoot returns parent and both children are searched among
    // its descendants.
    inflater.inflate(LayoutIds.view_header_toggle, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHeaderToggleBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so a break reports the view that was missing.
    int id;
    missingId: {
      id = ViewIds.toggle_header_layout_tabs;
      TabLayout toggleHeaderLayoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (toggleHeaderLayoutTabs == null) {
        break missingId;
      }

      id = ViewIds.toggle_header_text_view_title;
      TextView toggleHeaderTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (toggleHeaderTextViewTitle == null) {
        break missingId;
      }

      // The root is stored as a plain View with no cast, so any view type works as the root here.
      return new ViewHeaderToggleBinding(rootView, toggleHeaderLayoutTabs, toggleHeaderTextViewTitle
          );
    }
    // Only a break reaches this line; the id's resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
