/*
 * Gives typed access to the title and description text views of the minimal attribute row layout.
 * inflate adds the layout's views into the given parent and then binds that parent, so the parent
 * itself is the returned root. bind finds each required view by id among the root's children and,
 * if one is absent, throws with the resource name of the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
 * Binding of list_item_attribute_minimal (missing from the tree; written from MinimalAttributeView
 * like its sibling AttributeListItemBinding): inflated straight into the parent, title and
 * description only.
 */
public final class AttributeMinimalItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private AttributeMinimalItemBinding(@NonNull View rootView, @NonNull TextView description,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AttributeMinimalItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block past the return, with id still holding
    // the id that failed; for example, if description is found but title is not, the error names
    // title's resource.
    missingId: {
      id = ViewIds.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AttributeMinimalItemBinding(rootView, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AttributeMinimalItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate call attaches the new views to parent and gives back parent, which is why
    // parent rather than a new view is passed to bind.
    inflater.inflate(LayoutIds.list_item_attribute_minimal, parent);
    return bind(parent);
  }
}
