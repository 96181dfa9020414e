package gr.bribenor.com.clickdelivery.presentation.global;

/**
 * Component type that Hilt_MessagingService casts its generated component to in order to
 * inject itself.
 */
public interface MessagingServiceInjector {

    void injectMessagingService(MessagingService pushNotificationService);
}
