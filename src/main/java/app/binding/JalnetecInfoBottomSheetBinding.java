/*
 * Binds layout_bottom_sheet_jalnetec_info to an image, a MainButtonView, a subtitle text view and
 * a JalnetecInlineTiersView. Both inflate overloads end in bind, which either returns a binding
 * holding every view or throws before any binding exists.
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

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.jalnetec.JalnetecInlineTiersView;

/**
 * Binding for layout_bottom_sheet_jalnetec_info with a LinearLayout root. All four child views are
 * required.
 */
public final class JalnetecInfoBottomSheetBinding implements ViewBinding {
  /**
   * The view bind was given, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView jalnetecInfoImageView;

  @NonNull
  public final MainButtonView jalnetecOkBtn;

  @NonNull
  public final TextView jalnetecSubtitle;

  /**
   * Typed to the custom tiers view, so the layout must declare that class under this id or the
   * lookup assignment in bind throws ClassCastException.
   */
  @NonNull
  public final JalnetecInlineTiersView jalnetecTiersView;

  private JalnetecInfoBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView jalnetecInfoImageView, @NonNull MainButtonView jalnetecOkBtn,
      @NonNull TextView jalnetecSubtitle, @NonNull JalnetecInlineTiersView jalnetecTiersView) {
    this.rootView = rootView;
    this.jalnetecInfoImageView = jalnetecInfoImageView;
    this.jalnetecOkBtn = jalnetecOkBtn;
    this.jalnetecSubtitle = jalnetecSubtitle;
    this.jalnetecTiersView = jalnetecTiersView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalnetecInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout parameters at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalnetecInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually lets bind receive the layout root itself;
    // with attach true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_jalnetec_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalnetecInfoBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its resource name.
    int id;
    // The ids mix snake_case and camelCase (jalnetec_info_image_view, jalnetecOkBtn), and each is used
    // exactly as declared. The first absent view is the one reported.
    missingId: {
      id = R.id.jalnetec_info_image_view;
      ImageView jalnetecInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecInfoImageView == null) {
        break missingId;
      }

      id = R.id.jalnetecOkBtn;
      MainButtonView jalnetecOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecOkBtn == null) {
        break missingId;
      }

      id = R.id.jalnetecSubtitle;
      TextView jalnetecSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecSubtitle == null) {
        break missingId;
      }

      id = R.id.jalnetecTiersView;
      JalnetecInlineTiersView jalnetecTiersView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecTiersView == null) {
        break missingId;
      }

      // The cast happens after all four lookups, so a root that is not a LinearLayout, with every
      // child present, fails here with ClassCastException.
      return new JalnetecInfoBottomSheetBinding((LinearLayout) rootView, jalnetecInfoImageView,
          jalnetecOkBtn, jalnetecSubtitle, jalnetecTiersView);
    }
    // getResourceName turns the failed id into a package:id/name string; for a missing OK button
    // that ends in id/jalnetecOkBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
