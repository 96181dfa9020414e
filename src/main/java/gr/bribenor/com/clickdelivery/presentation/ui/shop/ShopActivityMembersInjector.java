/*
 * Fills ShopActivity's injected members from five providers. The component builds an instance
 * through create and calls injectMembers once per activity. The command invoker and presenter are
 * passed to the shared base-activity injector first, then the three activity-specific fields are
 * set through the static helpers, which assign fields directly and so need them visible to this
 * package. Each provider is queried at injection time, so its binding decides whether instances
 * are shared.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop;

import dagger.MembersInjector;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.bottomSheet.CartBottomSheetDelegate;
import gr.bribenor.com.clickdelivery.domain.usecase.deliveryMethods.DeliveryMethodHandler;
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvoker;

import dagger.internal.Provider;
import app.tracing.TraceHandler;

/**
 * Holds only providers and no per-activity state, so one injector can serve every ShopActivity.
 */
public final class ShopActivityMembersInjector implements MembersInjector<ShopActivity> {
    private final Provider<CommandInvoker> commandInvokerProvider;

    private final Provider<ShopPresenter> presenterProvider;

    /**
     * Supplies CartBottomSheetDelegate values for the cartItemsBottomSheetDelegate field.
     */
    private final Provider<CartBottomSheetDelegate> cartItemsBottomSheetDelegateProvider;

    /**
     * Supplies DeliveryMethodHandler values for the deliveryMethodsDelegate field.
     */
    private final Provider<DeliveryMethodHandler> deliveryMethodsDelegateProvider;

    /**
     * Supplies TraceHandler values for the performanceTracker field.
     */
    private final Provider<TraceHandler> performanceTrackerProvider;

    /**
     * Private; instances come only from create, which passes its providers straight through in the
     * same order.
     */
    private ShopActivityMembersInjector(Provider<CommandInvoker> commandInvokerProvider,
            Provider<ShopPresenter> presenterProvider,
            Provider<CartBottomSheetDelegate> cartItemsBottomSheetDelegateProvider,
            Provider<DeliveryMethodHandler> deliveryMethodsDelegateProvider,
            Provider<TraceHandler> performanceTrackerProvider) {
        this.commandInvokerProvider = commandInvokerProvider;
        this.presenterProvider = presenterProvider;
        this.cartItemsBottomSheetDelegateProvider = cartItemsBottomSheetDelegateProvider;
        this.deliveryMethodsDelegateProvider = deliveryMethodsDelegateProvider;
        this.performanceTrackerProvider = performanceTrackerProvider;
    }

    public static MembersInjector<ShopActivity> create(
            Provider<CommandInvoker> commandInvokerProvider,
            Provider<ShopPresenter> presenterProvider,
            Provider<CartBottomSheetDelegate> cartItemsBottomSheetDelegateProvider,
            Provider<DeliveryMethodHandler> deliveryMethodsDelegateProvider,
            Provider<TraceHandler> performanceTrackerProvider) {
        return new ShopActivityMembersInjector(commandInvokerProvider, presenterProvider,
                cartItemsBottomSheetDelegateProvider, deliveryMethodsDelegateProvider,
                performanceTrackerProvider);
    }

    @Override
    public void injectMembers(ShopActivity instance) {
        // The base activity members go first through BaseMvpActivityMembersInjector, then the
        // subclass fields; each get resolves a value at this point.
        BaseMvpActivityMembersInjector.injectCommandInvoker(instance, commandInvokerProvider.get());
        BaseMvpActivityMembersInjector.injectSetBasePresenter(instance, presenterProvider.get());
        injectCartItemsBottomSheetDelegate(instance, cartItemsBottomSheetDelegateProvider.get());
        injectDeliveryMethodsDelegate(instance, deliveryMethodsDelegateProvider.get());
        injectPerformanceTracker(instance, performanceTrackerProvider.get());
    }

    public static void injectCartItemsBottomSheetDelegate(ShopActivity instance,
            CartBottomSheetDelegate cartItemsBottomSheetDelegate) {
        // Plain field writes; the three helpers are static, so other code can set a single member
        // without a full injectMembers pass.
        instance.cartItemsBottomSheetDelegate = cartItemsBottomSheetDelegate;
    }

    public static void injectDeliveryMethodsDelegate(ShopActivity instance,
            DeliveryMethodHandler deliveryMethodsDelegate) {
        instance.deliveryMethodsDelegate = deliveryMethodsDelegate;
    }

    public static void injectPerformanceTracker(ShopActivity instance,
            TraceHandler performanceTracker) {
        instance.performanceTracker = performanceTracker;
    }
}
