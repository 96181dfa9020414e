/*
 * Wires the views of a HomeFragment layout into the fragment's fields and connects click listeners
 * on eight of those views to the fragment's handler methods. The constructor takes the fragment
 * and the root view and assigns each looked-up view to a target field. For each clickable view it
 * also keeps the view in a private field, so unbind can later detach that listener. unbind may run
 * only once per instance: it clears the stored target, nulls every fragment field it assigned,
 * then removes the listeners. The order history button is optional and is wired only when
 * findViewById locates it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.home.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.c.b;
import butterknife.c.c;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.presentation.views.ButtonCenterWithIcon;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private HomeFragment target;

  /**
   * These view fields each hold a view whose click listener is set in the constructor, so unbind
   * can later reset that listener to null; orderHistoryButtonView stays null when source has no
   * order history button.
   */
  private View addressesSpinnerWrapperView;

  private View startOrderButtonView;

  private View skipHomeView;

  private View loginButtonView;

  private View googleLoginButtonView;

  private View facebookLoginButtonView;

  private View huaweiLoginButtonView;

  private View orderHistoryButtonView;

  /**
   * The fields are written directly on target, so they must be visible from this package; every
   * lookup passes a description string naming the field, and for clickable views also the handler
   * method.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mHomeToolbar = c.d(source, R.id.homeToolbar, "field 'mHomeToolbar'", ViewGroup.class);
    target.mBackground = c.d(source, R.id.background, "field 'mBackground'", ImageView.class);
    target.mWelcomeMessage = c.d(source, R.id.welcome_message, "field 'mWelcomeMessage'", TextView.class);
    target.mLoginMethodsView = c.d(source, R.id.login_methods_view, "field 'mLoginMethodsView'", ViewGroup.class);
    target.mAddressesContainer = c.d(source, R.id.addresses_container, "field 'mAddressesContainer'", ViewGroup.class);
    // One local is reused for every clickable view: it is fetched, assigned to the fragment field,
    // saved in its private field, and only then given a listener.
    View view;
    view = c.c(source, R.id.addresses_spinner_wrapper, "field 'mAddressesSpinnerWrapper' and method 'onAddressContentClicked'");
    target.mAddressesSpinnerWrapper = c.a(view, R.id.addresses_spinner_wrapper, "field 'mAddressesSpinnerWrapper'", ViewGroup.class);
    addressesSpinnerWrapperView = view;
    // The listener is an anonymous subclass of b that overrides doClick to call the fragment's
    // handler; the clicked view argument is not used.
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View v) {
        target.onAddressContentClicked();
      }
    });
    target.mAddressesSpinner = c.d(source, R.id.addresses_spinner, "field 'mAddressesSpinner'", ViewGroup.class);
    view = c.c(source, R.id.start_order_button, "field 'mStartOrderButton' and method 'onStartOrderClick'");
    target.mStartOrderButton = c.a(view, R.id.start_order_button, "field 'mStartOrderButton'", Button.class);
    startOrderButtonView = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View v) {
        target.onStartOrderClick();
      }
    });
    target.mAddressHeadDescription = c.d(source, R.id.address_head_description, "field 'mAddressHeadDescription'", TextView.class);
    view = c.c(source, R.id.skipHome, "field 'mSkipHome' and method 'onSkipHomeClicked'");
    target.mSkipHome = c.a(view, R.id.skipHome, "field 'mSkipHome'", ViewGroup.class);
    skipHomeView = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View v) {
        target.onSkipHomeClicked();
      }
    });
    target.mWelcomeMessageUserNoAddress = c.d(source, R.id.welcome_message_user_no_address, "field 'mWelcomeMessageUserNoAddress'", TextView.class);
    view = c.c(source, R.id.login_btn, "field 'mLoginRegisterBtn' and method 'onLoginButtonClicked'");
    target.mLoginRegisterBtn = c.a(view, R.id.login_btn, "field 'mLoginRegisterBtn'", ButtonCenterWithIcon.class);
    loginButtonView = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View v) {
        target.onLoginButtonClicked();
      }
    });
    view = c.c(source, R.id.google_login_btn, "field 'mGoogleLoginBtn' and method 'onGoogleLoginClicked'");
    target.mGoogleLoginBtn = c.a(view, R.id.google_login_btn, "field 'mGoogleLoginBtn'", ButtonCenterWithIcon.class);
    googleLoginButtonView = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View v) {
        target.onGoogleLoginClicked();
      }
    });
    view = c.c(source, R.id.fb_login_btn, "field 'mFacebookLoginBtn' and method 'onFacebookLoginClicked'");
    target.mFacebookLoginBtn = c.a(view, R.id.fb_login_btn, "field 'mFacebookLoginBtn'", ButtonCenterWithIcon.class);
    facebookLoginButtonView = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View v) {
        target.onFacebookLoginClicked();
      }
    });
    view = c.c(source, R.id.huawei_login_btn, "field 'huaweiLoginBtn' and method 'onHuaweiLoginClicked'");
    target.huaweiLoginBtn = c.a(view, R.id.huawei_login_btn, "field 'huaweiLoginBtn'", ButtonCenterWithIcon.class);
    huaweiLoginButtonView = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View v) {
        target.onHuaweiLoginClicked();
      }
    });
    target.mLoginComplianceTextView = c.d(source, R.id.complianceTextView, "field 'mLoginComplianceTextView'", TextView.class);
    target.mAddressTextView = c.d(source, R.id.address_text_view, "field 'mAddressTextView'", TextView.class);
    target.mAddressIcon = c.d(source, R.id.address_icon, "field 'mAddressIcon'", ImageView.class);
    target.mOrdersBottomView = c.d(source, R.id.orders_bottom_view, "field 'mOrdersBottomView'", ViewGroup.class);
    target.mOrdersBottomSheetTitle = c.d(source, R.id.orders_bottom_sheet_title, "field 'mOrdersBottomSheetTitle'", TextView.class);
    target.mOrdersList = c.b(source, R.id.orders_list, "field 'mOrdersList'", RecyclerView.class);
    target.skipHomeTextView = c.d(source, R.id.skipHomeTextView, "field 'skipHomeTextView'", TextView.class);
    target.logoView = c.d(source, R.id.logo, "field 'logoView'", ImageView.class);
    target.userHomeAccountMenu = c.d(source, R.id.userHomeAccountMenu, "field 'userHomeAccountMenu'", ImageView.class);
    // Unlike every other lookup here, this uses plain findViewById, which returns null when the id
    // is not in source's hierarchy; in that case no listener is set and orderHistoryButtonView
    // stays null.
    view = source.findViewById(R.id.order_history_button);
    if (view != null) {
      orderHistoryButtonView = view;
      view.setOnClickListener(new b() {
        @Override
        public void doClick(View v) {
          target.onOrderHistoryButtonClick();
        }
      });
    }
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the resets makes any later call fail fast, while the local copy is
    // still used for the resets below.
    this.target = null;

    // Each view field assigned in the constructor is nulled, so the fragment keeps no references
    // to these views after unbinding.
    target.mHomeToolbar = null;
    target.mBackground = null;
    target.mWelcomeMessage = null;
    target.mLoginMethodsView = null;
    target.mAddressesContainer = null;
    target.mAddressesSpinnerWrapper = null;
    target.mAddressesSpinner = null;
    target.mStartOrderButton = null;
    target.mAddressHeadDescription = null;
    target.mSkipHome = null;
    target.mWelcomeMessageUserNoAddress = null;
    target.mLoginRegisterBtn = null;
    target.mGoogleLoginBtn = null;
    target.mFacebookLoginBtn = null;
    target.huaweiLoginBtn = null;
    target.mLoginComplianceTextView = null;
    target.mAddressTextView = null;
    target.mAddressIcon = null;
    target.mOrdersBottomView = null;
    target.mOrdersBottomSheetTitle = null;
    target.mOrdersList = null;
    target.skipHomeTextView = null;
    target.logoView = null;
    target.userHomeAccountMenu = null;

    // Removing the listeners releases the anonymous listeners, each of which holds target; these
    // seven views were dereferenced in the constructor to set their listeners, so no null check is
    // done here.
    addressesSpinnerWrapperView.setOnClickListener(null);
    addressesSpinnerWrapperView = null;
    startOrderButtonView.setOnClickListener(null);
    startOrderButtonView = null;
    skipHomeView.setOnClickListener(null);
    skipHomeView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    googleLoginButtonView.setOnClickListener(null);
    googleLoginButtonView = null;
    facebookLoginButtonView.setOnClickListener(null);
    facebookLoginButtonView = null;
    huaweiLoginButtonView.setOnClickListener(null);
    huaweiLoginButtonView = null;
    // Only the optional button needs a null check, matching the findViewById branch in the
    // constructor.
    if (orderHistoryButtonView != null) {
      orderHistoryButtonView.setOnClickListener(null);
      orderHistoryButtonView = null;
    }
  }
}
