/*
 * Looks up the date-of-birth screen's toolbar, scroll view, header, day, month and year input
 * layouts, checkbox and submit button in the inflated view, and stores them in the fragment's
 * fields. Clicks on the submit button are routed to onSubmitButton. unbind reverses this: it nulls
 * every bound field and detaches the submit listener, so the fragment no longer holds views once
 * it is torn down. Constructing the binder binds, and unbind may run only once.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.dateOfBirth;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.presentation.views.ButtonCenterFullWidthView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.CustomTextInputLayout;

public class DateOfBirthFragment_ViewBinding implements Unbinder {
  private DateOfBirthFragment target;

  private View submitDobButtonView;

  public DateOfBirthFragment_ViewBinding(final DateOfBirthFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a view of the wrong type throws at bind time
    // rather than leaving a null field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomSimpleToolbar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollContainerDAteOfBirthScrollView, "field 'mScrollView'", ScrollView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.headerTitleDateOfBirthTextView, "field 'mHeader'", TextView.class);
    target.mDaysLayout = Utils.findRequiredViewAsType(source, R.id.days_layout, "field 'mDaysLayout'", CustomTextInputLayout.class);
    target.mMonthsLayout = Utils.findRequiredViewAsType(source, R.id.month_layout, "field 'mMonthsLayout'", CustomTextInputLayout.class);
    target.mYearsLayout = Utils.findRequiredViewAsType(source, R.id.year_layout, "field 'mYearsLayout'", CustomTextInputLayout.class);
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox_date_of_birth, "field 'mCheckbox'", CheckBox.class);
    // The submit button is found once as a plain View, cast for the field and kept in
    // submitDobButtonView so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.submit_Dob_button, "field 'mSubmitDoB' and method 'onSubmitButton'");
    target.mSubmitDoB = Utils.castView(view, R.id.submit_Dob_button, "field 'mSubmitDoB'", ButtonCenterFullWidthView.class);
    submitDobButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitButton();
      }
    });
  }

  @Override
  public void unbind() {
    DateOfBirthFragment target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mScrollView = null;
    target.mHeader = null;
    target.mDaysLayout = null;
    target.mMonthsLayout = null;
    target.mYearsLayout = null;
    target.mCheckbox = null;
    target.mSubmitDoB = null;

    submitDobButtonView.setOnClickListener(null);
    submitDobButtonView = null;
  }
}
