/*
 * Binds the view_filters_default layout straight into a parent container. inflate attaches the
 * layout's views to parent and then calls bind on parent, so getRoot returns that container rather
 * than a view owned by the layout. bind resolves four children, a ConstraintLayout, an ImageView,
 * an AutoResizeTextView and a TextView, in a fixed order. It builds the holder only when each
 * child is found with the expected type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.AutoResizeTextView;

/** View binding for the view_filters_default layout. */
@SuppressWarnings("all")
public final class ViewFiltersDefaultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout filtersContainer;

  @NonNull
  public final ImageView filtersImageViewIcon;

  @NonNull
  public final AutoResizeTextView filtersTextViewCounter;

  @NonNull
  public final TextView filtersTextViewTitle;

  private ViewFiltersDefaultBinding(@NonNull View rootView,
      @NonNull ConstraintLayout filtersContainer, @NonNull ImageView filtersImageViewIcon,
      @NonNull AutoResizeTextView filtersTextViewCounter, @NonNull TextView filtersTextViewTitle) {
    this.rootView = rootView;
    this.filtersContainer = filtersContainer;
    this.filtersImageViewIcon = filtersImageViewIcon;
    this.filtersTextViewCounter = filtersTextViewCounter;
    this.filtersTextViewTitle = filtersTextViewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFiltersDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected up front with a NullPointerException naming parent, because the inflater
    // would otherwise have nothing to attach to and bind nothing to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.view_filters_default, parent);
    // With attachment, the inflater returns parent itself rather than a new root, which is why the
    // lookups start from parent.
    return bind(parent);
  }

  @NonNull
  public static ViewFiltersDefaultBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Checked in order filters_container, filters_image_view_icon, filters_text_view_counter,
      // filters_text_view_title. With the icon and counter both absent, the message names the
      // icon.
      id = ViewIds.filters_container;
      ConstraintLayout filtersContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (filtersContainer == null) {
        break missingId;
      }

      id = ViewIds.filters_image_view_icon;
      ImageView filtersImageViewIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (filtersImageViewIcon == null) {
        break missingId;
      }

      id = ViewIds.filters_text_view_counter;
      AutoResizeTextView filtersTextViewCounter = (AutoResizeTextView) ViewBindings.findChildViewById(rootView, id);
      if (filtersTextViewCounter == null) {
        break missingId;
      }

      id = ViewIds.filters_text_view_title;
      TextView filtersTextViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filtersTextViewTitle == null) {
        break missingId;
      }

      // The root field keeps rootView as given, with no cast, since the container passed in may be
      // any view.
      return new ViewFiltersDefaultBinding(rootView, filtersContainer, filtersImageViewIcon,
          filtersTextViewCounter, filtersTextViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
