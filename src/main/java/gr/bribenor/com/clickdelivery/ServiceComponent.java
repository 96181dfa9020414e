package gr.bribenor.com.clickdelivery;

import android.app.Service;

import gr.bribenor.com.clickdelivery.presentation.global.HuaweiMessagingService;
import gr.bribenor.com.clickdelivery.presentation.global.HuaweiMessagingServiceInjector;

import gt.d_2;

/**
 * Service-level dependency injection component.
 */
public abstract class ServiceComponent implements d_2, ot.a_2, HuaweiMessagingServiceInjector {
  @Override
  public abstract void injectHuaweiMessagingService(HuaweiMessagingService huaweiMessagingService);

  /**
   * Extends kt.d_2, the type AppComponent.serviceComponentBuilder() returns. Change both together.
   */
  interface ServiceComponentBuilder extends kt.d_2 {
    @Override d_2 build();
    @Override kt.d_2 service(Service service);
  }
}
