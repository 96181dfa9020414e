/*
 * Exposes the flag image and title text of the product report layout as typed fields. inflate adds
 * the layout's views directly to a non-null parent and binds that parent, so getRoot returns the
 * parent rather than a new view. bind checks the flag first and then the title, and throws naming
 * whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;

public final class ProductReportBinding implements ViewBinding {
  private final View rootView;

  public final ImageView imageViewFlag;

  public final TextView textViewReportTitle;

  private ProductReportBinding(View rootView, ImageView imageViewFlag,
      TextView textViewReportTitle) {
    this.rootView = rootView;
    this.imageViewFlag = imageViewFlag;
    this.textViewReportTitle = textViewReportTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the inflate methods that build a standalone view, there is no attach flag or no-parent
   * overload here. The content is always attached to parent, and a null parent throws at once.
   */
  public static ProductReportBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_product_details_report, parent);
    return bind(parent);
  }

  /**
   * No cast is applied, so the root may be any View. If it is not a ViewGroup, neither child can
   * be found and the flag's ID is reported.
   */
  public static ProductReportBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image_view_flag;
      ImageView imageViewFlag = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFlag == null) {
        break missingId;
      }

      id = R.id.text_view_report_title;
      TextView textViewReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewReportTitle == null) {
        break missingId;
      }

      return new ProductReportBinding(rootView, imageViewFlag, textViewReportTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
