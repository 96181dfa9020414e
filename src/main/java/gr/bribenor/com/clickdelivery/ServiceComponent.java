/*
 * Declares the service-scope injection component, built from
 * AppComponent.serviceComponentBuilder() through the nested builder; its two inject methods fill
 * the members of the two messaging services.
 */
package gr.bribenor.com.clickdelivery;

import dagger.hilt.internal.GeneratedComponent;

import android.app.Service;

import gr.bribenor.com.clickdelivery.presentation.global.HuaweiMessagingService;
import gr.bribenor.com.clickdelivery.presentation.global.HuaweiMessagingServiceInjector;
import gr.bribenor.com.clickdelivery.presentation.global.MessagingService;
import gr.bribenor.com.clickdelivery.presentation.global.MessagingServiceInjector;


/**
 * Service-level dependency injection component.
 */
public abstract class ServiceComponent implements dagger.hilt.android.components.ServiceComponent, GeneratedComponent, HuaweiMessagingServiceInjector, MessagingServiceInjector {
  /**
   * Declared by HuaweiMessagingServiceInjector.
   */
  @Override
  public abstract void injectHuaweiMessagingService(HuaweiMessagingService huaweiMessagingService);

  /**
   * Declared by MessagingServiceInjector.
   */
  @Override
  public abstract void injectMessagingService(MessagingService messagingService);

  /**
   * Extends dagger.hilt.android.internal.builders.ServiceComponentBuilder, the type AppComponent.serviceComponentBuilder() returns. Change both together.
   */
  interface ServiceComponentBuilder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    /**
     * Returns the component typed as the framework's ServiceComponent interface.
     */
    @Override dagger.hilt.android.components.ServiceComponent build();
    /**
     * Binds the service being injected into the builder and returns the builder for chaining; call
     * it before build().
     */
    @Override dagger.hilt.android.internal.builders.ServiceComponentBuilder service(Service service);
  }
}
