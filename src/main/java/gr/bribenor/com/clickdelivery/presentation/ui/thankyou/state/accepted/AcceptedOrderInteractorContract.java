/*
 * Declares the accepted-order screen's model. It has four kinds of members: reactive loads
 * (Singles for favorites, cross-sell components, notifications and the selected address, and
 * Flowables for order state and tracking), synchronous builders that return view models, getters
 * for order data and statistics, and void methods that post pill click and map toggle events.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted;

import com.bribenor.domain.model.order.status.DomainOrderStateInfo;
import com.bribenor.domain.model.order.status.DomainOrderStatus;
import com.bribenor.domain.model.user.DomainUserStatistics;

import java.util.List;

import app.component.DomainNotification;
import app.domain.result.ApiError;
import app.order.view.ThankYouOrderViewInfo;
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.viewmodel.ViewOrder;
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.viewmodel.ViewOrderAccepted;
import gr.bribenor.com.clickdelivery.presentation.views.contact.ContactView;
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingMapView;
import interactor.Interactor;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import order.tracking2.DomainOrderTracking;

/**
 * What AcceptedOrderPresenter asks of AcceptedOrderInteractor. Missing from the tree; written from
 * the interactor's overrides. Java, because the presenter reads the getters as properties
 * (interactor.domainOrderStateInfo, .isFromDeeplink, .orderId).
 */
public interface AcceptedOrderInteractorContract extends Interactor {

  /**
   * Takes the eligibility as an argument. isEligibleForFavorites offers the same answer as a
   * getter, so a caller can read it and pass it here.
   */
  Single<Boolean> getAddToFavoritesObservable(boolean isEligibleForFavorite);

  /**
   * Builds the cancelled view from caller-supplied title and subtitle text. getViewOrder instead
   * builds from a contact state and an order state.
   */
  ViewOrder getCancelledOrderTrackingViewModel(String title, String subtitle);

  Single<ApiError> getCrossSellComponents();

  ViewOrderAccepted getInitialAcceptedViewOrder();

  Single<List<DomainNotification>> getNotifications();

  /**
   * A Flowable, so it can emit several statuses over time. isFirstFetch lets the first
   * subscription be told apart from later ones.
   */
  Flowable<DomainOrderStatus> getOrderStateObservable(boolean isFirstFetch);

  /**
   * Streams tracking updates, while getDomainOrderTracking returns a single value.
   */
  Flowable<DomainOrderTracking> getOrderTrackingStateInfo();

  Single<ApiError> getSelectedAddress();

  ViewOrderAccepted getViewAcceptedOrder();

  ViewOrder getViewOrder(ContactView.ContactState contactState, DomainOrderStateInfo orderStateInfo);

  OrderTrackingMapView.ViewOrderTrackingMap getViewOrderTrackingMap();

  ThankYouOrderViewInfo getOrderViewInfo();

  DomainOrderStateInfo getDomainOrderStateInfo();

  DomainOrderTracking getDomainOrderTracking();

  /**
   * A primitive long, so the order id can never be null on this side.
   */
  long getOrderId();

  DomainUserStatistics getStatistics();

  boolean hasOrderTracking();

  /**
   * The String parameter has no nullness annotation, so Kotlin callers see it as a platform type.
   */
  void init(long orderId, String eventOrigin, boolean isFirstLoad, boolean isForItemReplacement);

  boolean isEligibleForFavorites();

  boolean isFromDeeplink();

  void itemReplacementTriggered();

  void onTimerFinished();

  void postContactPillClickedEvent();

  void postDonatePillClickedEvent();

  void postMapToggleEvent(String mapType);

  void postOrderDetailsPillClickedEvent();

  void postReplacePillClickedEvent();

  boolean shouldGoToItemReplacement();
}
