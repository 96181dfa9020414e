package gr.bribenor.com.clickdelivery;

import analytics.EventLogger;

import app.di2.JalnetecApi;

import com.bribenor.data.database.dao.TranslationDao;
import com.bribenor.domain.repository.StorageRepository;
import com.bribenor.domain.repository.UserManagerRepository;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.PushNotificationUseCase;
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase;
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase;
import com.bribenor.domain.usecase.user.UserUseCase;

import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigManager;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.NotificationActionHandler;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.NotificationDismissReceiver;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.NotificationDismissReceiverInjector;

import ht.a_2;

import image.CustomImageFactory;

import java.util.Set;

import kt.d_2;

import mt.b_2;
import mt.i_2;

import performance.PerformanceTracker;

import jalnetec.JalnetecService;

import storage.Storage;

/**
 * Application-wide dependency injection component.
 */
public abstract class AppComponent implements a_2.a_3, b_2.b_3, i_2.a_2, ot.a_2, AppInjector, JalnetecApi, NotificationDismissReceiverInjector {
  @Override
  public abstract AuthenticationUseCase authenticationUseCase();

  @Override
  public abstract CartUseCase cartUseCase();

  @Override
  public abstract ConfigurationUseCase configurationUseCase();

  @Override
  public abstract CustomImageFactory customImageFactory();

  @Override
  public abstract EventLogger eventLogger();

  /**
   * Returns a raw Set, so the compiler checks nothing about its elements and callers must cast
   * them.
   */
  @Override
  public abstract Set getDisableFragmentGetContextFix();

  @Override
  public abstract void injectApp(App app);

  @Override
  public abstract void injectNotificationDismissReceiver(NotificationDismissReceiver notificationDismissReceiver);

  @Override
  public abstract NotificationActionHandler notificationActionHandler();

  @Override
  public abstract PerformanceTracker performanceTracker();

  @Override
  public abstract JalnetecService jalnetecService();

  @Override
  public abstract PushNotificationUseCase pushNotificationUseCase();

  @Override
  public abstract RemoteConfigManager remoteConfigManager();

  /**
   * Returns kt.b_2, which ActivityRetainedComponent.ActivityRetainedComponentBuilder extends. Keep
   * both in step.
   */
  @Override
  public abstract kt.b_2 retainedComponentBuilder();

  /**
   * Here d_2 is the kt.d_2 import, which ServiceComponent.ServiceComponentBuilder extends. It is
   * not the gt.d_2 that ServiceComponent implements.
   */
  @Override
  public abstract d_2 serviceComponentBuilder();

  @Override
  public abstract Storage storage();

  @Override
  public abstract StorageRepository storageRepository();

  @Override
  public abstract TranslationDao translationDao();

  @Override
  public abstract UserManagerRepository userManagerRepository();

  @Override
  public abstract UserUseCase userUseCase();
}
