/*
 * Binds ImageViewWhiteBackground's left and right image views and its parent layout to its fields
 * by id, and nulls them on unbind. With the one-argument constructor the view itself is the search
 * root. Each lookup fails if its id is missing. Because the target is cleared first, a second
 * unbind throws IllegalStateException.
 */
package gr.bribenor.com.clickdelivery.presentation.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

public class ImageViewWhiteBackground_ViewBinding implements Unbinder {
  private ImageViewWhiteBackground target;

  public ImageViewWhiteBackground_ViewBinding(ImageViewWhiteBackground target) {
    this(target, target);
  }

  public ImageViewWhiteBackground_ViewBinding(ImageViewWhiteBackground target, View source) {
    this.target = target;

    target.mImageViewLeft = Utils.findRequiredViewAsType(source, R.id.image_view_left, "field 'mImageViewLeft'", ImageView.class);
    target.mImageViewRight = Utils.findRequiredViewAsType(source, R.id.image_view_right, "field 'mImageViewRight'", ImageView.class);
    target.mParentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'mParentView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ImageViewWhiteBackground target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewLeft = null;
    target.mImageViewRight = null;
    target.mParentView = null;
  }
}
