/*
 * Declares the application-wide injection component. Its accessor methods let code that is not
 * itself injected pull shared objects, such as use cases, repositories, storage, logging, tracing
 * and the network service, through the interfaces in the class header. The two inject methods fill
 * the members of App and NotificationDismissReceiver. retainedComponentBuilder() and
 * serviceComponentBuilder() are the roots from which the retained, activity, fragment, view and
 * service components are built.
 */
package gr.bribenor.com.clickdelivery;

import dagger.hilt.internal.GeneratedComponent;

import gr.bribenor.com.clickdelivery.observability.EventLogger;

import app.di2.JalnetecApi;

import com.bribenor.data.database.dao.TranslationDao;
import com.bribenor.domain.repository.StorageRepository;
import com.bribenor.domain.repository.UserManagerRepository;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.SessionUseCase;
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase;
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase;
import com.bribenor.domain.usecase.user.UserUseCase;

import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkHandler;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.NotificationDismissReceiver;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.NotificationDismissReceiverInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import image.custom.ImageProvider;

import java.util.Set;


import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

import app.tracing.TraceHandler;

import network.NetworkJalnetecService;

import app.storage.KeyValueStorage;

/**
 * Application-wide dependency injection component.
 */
public abstract class AppComponent implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent, AppInjector, JalnetecApi, NotificationDismissReceiverInjector {
  @Override
  public abstract AuthenticationUseCase authenticationUseCase();

  @Override
  public abstract CartUseCase cartUseCase();

  @Override
  public abstract ConfigurationUseCase configurationUseCase();

  /**
   * Returns an ImageProvider; the method name and the type differ, so search callers by the name
   * and bindings by the type.
   */
  @Override
  public abstract ImageProvider customImageFactory();

  @Override
  public abstract EventLogger eventLogger();

  /**
   * Declared by FragmentGetContextFix.FragmentGetContextFixEntryPoint; the raw Set return type
   * means elements reach callers unchecked.
   */
  @Override
  public abstract Set getDisableFragmentGetContextFix();

  /**
   * Fills the injected members of App; AppInjector declares it.
   */
  @Override
  public abstract void injectApp(App app);

  /**
   * Declared by NotificationDismissReceiverInjector; no receiver-level component exists in this
   * hierarchy, so the receiver is injected from the application component.
   */
  @Override
  public abstract void injectNotificationDismissReceiver(NotificationDismissReceiver notificationDismissReceiver);

  /**
   * Returns a DeepLinkHandler, although the name speaks of notification actions.
   */
  @Override
  public abstract DeepLinkHandler notificationActionHandler();

  /**
   * Returns a TraceHandler under the name performanceTracker.
   */
  @Override
  public abstract TraceHandler performanceTracker();

  @Override
  public abstract NetworkJalnetecService jalnetecService();

  /**
   * Returns a SessionUseCase under the name pushNotificationUseCase.
   */
  @Override
  public abstract SessionUseCase pushNotificationUseCase();

  /**
   * Returns RemoteConfigFlags under the name remoteConfigManager.
   */
  @Override
  public abstract RemoteConfigFlags remoteConfigManager();

  /**
   * Returns dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder, which ActivityRetainedComponent.ActivityRetainedComponentBuilder extends. Keep
   * both in step.
   */
  @Override
  public abstract dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder();

  /**
   * Here dagger.hilt.android.internal.builders.ServiceComponentBuilder is the dagger.hilt.android.internal.builders.ServiceComponentBuilder import, which ServiceComponent.ServiceComponentBuilder extends. It is
   * not the dagger.hilt.android.components.ServiceComponent that ServiceComponent implements.
   */
  @Override
  public abstract dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder();

  @Override
  public abstract KeyValueStorage storage();

  @Override
  public abstract StorageRepository storageRepository();

  @Override
  public abstract TranslationDao translationDao();

  @Override
  public abstract UserManagerRepository userManagerRepository();

  @Override
  public abstract UserUseCase userUseCase();
}
