package gr.bribenor.com.clickdelivery.presentation.ui.shop;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.bottomSheet.CartBottomSheetDelegate;
import gr.bribenor.com.clickdelivery.domain.usecase.deliveryMethods.DeliveryMethodHandler;
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvoker;

import app.provider.d_2;
import app.tracing.TraceHandler;

/**
 * Sets the five ShopActivity dependencies. Every injectMembers call takes a new get() from each
 * provider; whether instances are shared depends on the provider.
 */
public final class ShopActivityMembersInjector implements dt.a_2<ShopActivity> {
    private final d_2<CommandInvoker> commandInvokerProvider;

    private final d_2<ShopPresenter> presenterProvider;

    private final d_2<CartBottomSheetDelegate> cartItemsBottomSheetDelegateProvider;

    private final d_2<DeliveryMethodHandler> deliveryMethodsDelegateProvider;

    private final d_2<TraceHandler> performanceTrackerProvider;

    /**
     * Private; instances come only from create(), which takes the providers in the same order.
     */
    private ShopActivityMembersInjector(d_2<CommandInvoker> commandInvokerProvider,
            d_2<ShopPresenter> presenterProvider,
            d_2<CartBottomSheetDelegate> cartItemsBottomSheetDelegateProvider,
            d_2<DeliveryMethodHandler> deliveryMethodsDelegateProvider,
            d_2<TraceHandler> performanceTrackerProvider) {
        this.commandInvokerProvider = commandInvokerProvider;
        this.presenterProvider = presenterProvider;
        this.cartItemsBottomSheetDelegateProvider = cartItemsBottomSheetDelegateProvider;
        this.deliveryMethodsDelegateProvider = deliveryMethodsDelegateProvider;
        this.performanceTrackerProvider = performanceTrackerProvider;
    }

    public static dt.a_2<ShopActivity> create(
            d_2<CommandInvoker> commandInvokerProvider,
            d_2<ShopPresenter> presenterProvider,
            d_2<CartBottomSheetDelegate> cartItemsBottomSheetDelegateProvider,
            d_2<DeliveryMethodHandler> deliveryMethodsDelegateProvider,
            d_2<TraceHandler> performanceTrackerProvider) {
        return new ShopActivityMembersInjector(commandInvokerProvider, presenterProvider,
                cartItemsBottomSheetDelegateProvider, deliveryMethodsDelegateProvider,
                performanceTrackerProvider);
    }

    @Override
    public void injectMembers(ShopActivity instance) {
        // Base-class fields go first (command invoker, then presenter), then the ShopActivity
        // fields. Reordering changes the order in which providers are asked for instances.
        BaseMvpActivityMembersInjector.injectCommandInvoker(instance, commandInvokerProvider.get());
        BaseMvpActivityMembersInjector.injectSetBasePresenter(instance, presenterProvider.get());
        injectCartItemsBottomSheetDelegate(instance, cartItemsBottomSheetDelegateProvider.get());
        injectDeliveryMethodsDelegate(instance, deliveryMethodsDelegateProvider.get());
        injectPerformanceTracker(instance, performanceTrackerProvider.get());
    }

    /**
     * Static setters let a field be assigned without an injector instance; the target fields must
     * stay visible from this package.
     */
    public static void injectCartItemsBottomSheetDelegate(ShopActivity instance,
            CartBottomSheetDelegate cartItemsBottomSheetDelegate) {
        instance.cartItemsBottomSheetDelegate = cartItemsBottomSheetDelegate;
    }

    /**
     * The DeliveryMethodHandler is stored in the field named deliveryMethodsDelegate.
     */
    public static void injectDeliveryMethodsDelegate(ShopActivity instance,
            DeliveryMethodHandler deliveryMethodsDelegate) {
        instance.deliveryMethodsDelegate = deliveryMethodsDelegate;
    }

    /**
     * The TraceHandler is stored in the field named performanceTracker.
     */
    public static void injectPerformanceTracker(ShopActivity instance,
            TraceHandler performanceTracker) {
        instance.performanceTracker = performanceTracker;
    }
}
