/*
 * Base for the messaging service that fills its injected members when the service is created.
 * onCreate calls inject before super.onCreate. inject casts the component from componentManager to
 * MessagingServiceInjector and passes this service to it. The component manager is built lazily,
 * once, and is shared by generatedComponent and inject.
 */
package gr.bribenor.com.clickdelivery.presentation.global;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MessagingService extends FirebaseMessagingService implements GeneratedComponentManager {

   
    private volatile ServiceComponentManager componentManager;

   
    private final Object componentManagerLock = new Object();

    
    private boolean injected = false;

    public Hilt_MessagingService() {
        super();
    }

   
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

   
    public final ServiceComponentManager componentManager() {
        // Double-checked locking: the volatile read skips the lock once the field is set, and the
        // second check inside the lock keeps two threads from building two managers.
        if (componentManager ==  null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) componentManager = createComponentManager();
            }
        }
        return componentManager;
    }

   
    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void inject() {
        // The flag stops a second injection if inject is called again.
        if (!injected) {
            injected = true;
            ((MessagingServiceInjector) generatedComponent()).injectMessagingService((MessagingService) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
