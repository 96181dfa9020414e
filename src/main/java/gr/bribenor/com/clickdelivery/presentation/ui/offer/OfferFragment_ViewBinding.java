/*
 * Connects the offer screen's views to the OfferFragment fields and sends taps on the add button
 * to addToCartClick. The constructor fills each field from the fragment's root view by resource id
 * and attaches a click listener to the add button. unbind() nulls the fields and detaches that
 * listener, so it must follow a completed constructor and can run only once.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.presentation.views.ButtonCenterFullWidthView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.DescriptionView;
import gr.bribenor.com.clickdelivery.presentation.views.ItemInfoPanelView;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;

public class OfferFragment_ViewBinding implements Unbinder {
  private OfferFragment target;

  /**
   * Kept so that unbind() can remove the click listener; the fragment field alone is nulled and
   * could not be used for that.
   */
  private View addButtonView;

  public OfferFragment_ViewBinding(final OfferFragment target, View source) {
    this.target = target;

    target.mPriceView = Utils.d(source, R.id.price, "field 'mPriceView'", TextView.class);
    target.mPriceProgress = Utils.d(source, R.id.progress, "field 'mPriceProgress'", ProgressWheel.class);
    target.mOfferTierList = Utils.d(source, R.id.offerTierList, "field 'mOfferTierList'", RecyclerView.class);
    target.mOfferTitle = Utils.d(source, R.id.offerTitle, "field 'mOfferTitle'", TextView.class);
    target.mOfferDescription = Utils.d(source, R.id.offerItemDescription, "field 'mOfferDescription'", DescriptionView.class);
    target.mToolbar = Utils.d(source, R.id.toolbar, "field 'mToolbar'", CustomSimpleToolbar.class);
    target.mScrollView = Utils.d(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mOfferHeader = Utils.d(source, R.id.offerHeader, "field 'mOfferHeader'", ViewGroup.class);
    target.offerItemInfoPanelView = Utils.d(source, R.id.offerItemInfoPanelView, "field 'offerItemInfoPanelView'", ItemInfoPanelView.class);
    View view;
    // The description names both the field and the click method, because this one view supplies
    // both.
    view = Utils.findRequiredView(source, R.id.add_button, "field 'mAddButton' and method 'addToCartClick'");
    target.mAddButton = Utils.a(view, R.id.add_button, "field 'mAddButton'", ButtonCenterFullWidthView.class);
    addButtonView = view;
    // The add-to-cart action goes through a debouncing listener rather than a plain one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addToCartClick();
      }
    });
    target.mOfferParentView = Utils.d(source, R.id.offerParentView, "field 'mOfferParentView'", ViewGroup.class);
    target.mBadgeView = Utils.d(source, R.id.badge, "field 'mBadgeView'", TextBadgeView.class);
  }

  @Override
  public void unbind() {
    OfferFragment target = this.target;
    // A second unbind() throws here because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPriceView = null;
    target.mPriceProgress = null;
    target.mOfferTierList = null;
    target.mOfferTitle = null;
    target.mOfferDescription = null;
    target.mToolbar = null;
    target.mScrollView = null;
    target.mOfferHeader = null;
    target.offerItemInfoPanelView = null;
    target.mAddButton = null;
    target.mOfferParentView = null;
    target.mBadgeView = null;

    // Detaching the listener stops the view from calling addToCartClick on a fragment whose
    // bindings are gone.
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
