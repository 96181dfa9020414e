/*
 * Contract between the checkout presenter and its screen, covering loading states, bottom sheets,
 * cart and payment panels, component lists and navigation. The payment calls pass in the keys,
 * actions, tokens or URLs the view needs to start a payment or a redirect. The
 * orderValidationFailed family reports, one method per reason, why an order could not go through.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout;

import android.net.Uri;

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.components.model.payments.response.Action;
import com.bribenor.domain.model.configuration.OrderAttribute;
import com.bribenor.domain.model.configuration.Provisioning;
import com.bribenor.domain.model.configuration.Reminder;
import com.bribenor.domain.model.models_from_main_project.CartProduct;
import com.bribenor.domain.model.models_from_main_project.DiscountModel;
import com.bribenor.domain.model.payments.DomainPaymentMethod;
import com.bribenor.domain.model.shop.product.Product;

import java.util.List;

import app.component.DomainNotification;
import app.navigation.CommandsContextWrapper;
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel;
import gr.bribenor.com.clickdelivery.data.model.response.ErrorData;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.drawer.PaymentMethodsAdapter;
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView;
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.CartViewState;
import state.PinataState;

/**
 * The checkout screen as CheckoutPresenter sees it. The members below the three csr ones were
 * missing from the tree; they are the calls the presenter makes on its view, with the signatures
 * CheckoutActivity overrides, and orderValidationFailedAddressNotStored, which the activity overrides beside
 * the other orderValidationFailed members (showLoading, dismissLoading and executeCommands come from its base
 * activities). The activity is also the components delegate's view side (ComponentsCallbacks).
 */
public interface CheckoutView extends MvpView, ComponentsDelegate.ComponentsCallbacks {

  /**
   * Confirms that a csr was added; the next two methods open either a default bottom sheet or a
   * manual-amount bottom sheet for the same Provisioning.Csr.
   */
  void showCsrAdded();

  void showCsrDefaultBottomSheet(Provisioning.Csr csr);

  void showCsrManualAmountBottomSheet(Provisioning.Csr csr);

  void showLoading();

  void dismissLoading();

  void executeCommands(CommandsContextWrapper commandsContextWrapper);

  void backToShopProfile();

  /**
   * Starts a 3D Secure redirect from the payment Action, using the given public key.
   */
  void begin3DSRedirection(Action redirectAction, String adyenPublicKey);

  /**
   * Starts a Google Pay payment for an int amount with the given public key.
   */
  void beginGooglePayPayment(int amount, String adyenPublicKey);

  void checkForGooglePayAvailability(PaymentMethod paymentMethod, String googlePayPublicKey, boolean goToPayment);

  void dismissGenericInfoBottomSheet();

  void handleNotifications(List<DomainNotification> notifications);

  void hideRecommendationComponents();

  void hideReorderComponents();

  void hideStatusComponents();

  /**
   * Opens webUrl for a redirect-based payment with the chosen payment method.
   */
  void initiateRedirectFlow(String webUrl, DomainPaymentMethod paymentMethod);

  void onCartProductCopied(CartProduct item);

  void onCartValidationShowLoading();

  void onCartValidationUpdateEvent();

  void onOfferClicked(long offerId, String backCommentStep);

  /**
   * Receives the id of the order that was just submitted.
   */
  void onOrderSubmitFinished(long orderId);

  void onProductClicked(Product product, Reminder from);

  void openDeepLink(Uri uri);

  void openGenericErrorBottomSheet(ErrorData errorData);

  void openSimpleWebView(String infoLink, String topBarTextsKey);

  /**
   * One method per validation failure reason, so adding a reason means adding a method here and an
   * override in every implementing view.
   */
  void orderValidationFailedAddressNotStored();

  void orderValidationFailedCreditCard();

  void orderValidationFailedJalnetec();

  void orderValidationFailedPartialAddress();

  void orderValidationFailedPayPal();

  void orderValidationFailedUnkownPhone();

  void orderValidationFailedUnverifedUser();

  void orderValidationFailedUserNotLoggedIn();

  void refresh();

  void setRefreshShopResult();

  void setRemindersAndCsrList(CheckoutItemData checkoutItemData);

  void showAuthActivity(String paymentMethodName, OrderAttribute.Value value);

  void showCouponBottomSheet();

  void showDeliveryMethodBottomSheet();

  void showDeliveryMethodsError();

  void showEditDeliveryAddressContent();

  void showEditTakeAwayAddressContent();

  void showErrorBottomSheet(String errorMessage, String errorCode);

  void showPaymentMethodsSelection(List<PaymentMethodsAdapter.ViewPaymentMethod> paymentMethodsList, String orderAttributeId, OrderAttribute.Value orderAttributeValue);

  void showPosNotSupportedForCash();

  /**
   * The show methods for the recommendation, reorder and status component lists each take the full
   * list to display, and each has a matching hide method above.
   */
  void showRecommendationComponents(List<ComponentDataModel> components);

  void showReminderProductList(Reminder reminder);

  void showReorderComponents(List<ComponentDataModel> components);

  /**
   * Requests device data using the Braintree client token it is given.
   */
  void requestBraintreeDeviceData(String clientToken);

  void showSmallOrderFeeBottomSheet(SmallOrderFeeBottomSheet.ViewModel viewModel);

  void showSmallOrderFeeInfoBottomSheet(SmallOrderFeeInfoBottomSheet.ViewModel viewModel);

  /**
   * Takes an Android string resource id, not text.
   */
  void showSnackBar(int messageResId);

  void showStatusComponents(List<ComponentDataModel> components);

  void showTipSaved(String tip, boolean showBelowBottomPanel);

  void showWeightedItemsInfoDialog();

  /**
   * Takes the cart view state, a showCoupon flag and a PinataState together in a single call.
   */
  void updateCartBottomPanelViewView(CartViewState restaurantBottomPanelMapModel, boolean showCoupon, PinataState state);

  void updateCartView(CartMapModel cartMapModel);

  void updateCollapsedCommentView(ProductCommentsCollapsedView.DataModel commentsDataModel);

  void updateCouponsBadge(int totalCoupons);

  /**
   * Takes the list of manual discounts plus the order's total discount as an int.
   */
  void updateManualDiscountView(List<DiscountModel> manualDiscountsList, int totalOrderDiscount);

  void updateOrderAttributes(List<OrderAttribute> orderAttributes, DomainPaymentMethod paymentMethod, boolean isUserLoggedIn);

  void updatePaymentMethodView(DomainPaymentMethod paymentMethod);
}
