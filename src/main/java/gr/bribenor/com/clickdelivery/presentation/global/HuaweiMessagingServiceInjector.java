/*
 * Hilt entry point that fills the injected fields of a HuaweiMessagingService.
 */
package gr.bribenor.com.clickdelivery.presentation.global;

public interface HuaweiMessagingServiceInjector {

    void injectHuaweiMessagingService(HuaweiMessagingService pushNotificationService);
}
