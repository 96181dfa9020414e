/*
 * Starts the application process. After Hilt injection it sets up notification channels, logging,
 * the event bus, analytics, crash reporting and attribution, then registers lifecycle observers
 * and RxJava error handlers. Slow SDK start-ups run on one background thread in the order they
 * were queued, and onCreate returns without waiting for them. Adjust results come back through
 * onAttributionChanged and the Adid callbacks, which store them in the injected memory cache and
 * post them on the EventBus.
 */
package gr.bribenor.com.clickdelivery;

import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.notifications.NotificationChannels;

import gr.bribenor.com.clickdelivery.observability.performancekit.PerformanceKitActivator;
import gr.bribenor.com.clickdelivery.observability.performancekit.PerformanceKitInitializer;
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;
import gr.bribenor.com.clickdelivery.tracker.AdjustAttributionInfo;
import gr.bribenor.com.clickdelivery.tracker.AdjustTracker;
import gr.bribenor.com.clickdelivery.tracker.AttributionParams;
import gr.bribenor.com.clickdelivery.tracker.ProfileMarkerEvent;
import gr.bribenor.com.clickdelivery.tracker.appboy.AppboyTracker;
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker;
import gr.bribenor.com.clickdelivery.tracker.perseus.PerseusTracker;
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.taltedex.perseus.PerseusApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.bribenor.domain.cache.DeliveryCache;
import com.bribenor.domain.cache.DeliveryCache.CacheKey;
import com.bribenor.domain.repository.StorageRepository;

import gr.bribenor.com.clickdelivery.utils.InAppMessageTracker;
import gr.bribenor.com.clickdelivery.utils.NightModeHelper;

import io.reactivex.rxjava3.exceptions.UndeliverableException;

import accessibility.AccessibilityUtils;

import app.storage.KeyValueStorage;

import org.greenrobot.eventbus.EventBus;

import sentry.SentryInitializer;

import device.DeviceBlacklist;

import performance.PerformanceTrackingManager;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import timber.log.Timber;

public class App extends HiltBaseApplication implements OnAttributionChangedListener,
    androidx.lifecycle.LifecycleObserver {

  /**
   * Set in onCreate and never cleared, so getInstance returns null until onCreate has run.
   */
  private static App sInstance;
  /**
   * There is a single thread, so queued tasks never overlap and run one after another in
   * submission order.
   */
  private static final Executor executor = Executors.newSingleThreadExecutor();

  /**
   * Stays null until the process lifecycle observer first reports, so callers can tell an unknown
   * state apart from the background state.
   */
  public Boolean isInForeground = null;
  public boolean initialized = false;

  @Inject
  StorageRepository storageRepository;
  @Inject
  DeliveryCache memoryCache;
  @Inject
  VideoPlayerPool mediaPlayerProvider;

  @Inject
  RemoteConfigFlags remoteConfigManager;
  @Inject
  PerformanceTrackingManager performanceKitTrackingManager;
  @Inject
  PerformanceKitActivator performanceKitActivator;

  @Override
  public void onCreate() {
    // Must run first: the Hilt base class injects the fields above there, and
    // checkBlackListedModels reads remoteConfigManager.
    super.onCreate();
    sInstance = this;

    setupNotificationChannels();
    setupFacebookSdk();
    checkBlackListedModels();

    RemoteConfigFlags.Companion.getInstance();

    setupTimber();
    // The default bus can only be installed while no default instance exists, so this step comes
    // before every EventBus.getDefault call in this method.
    EventBus.builder()
        .addIndex(new ClickDeliverySubscriberIndex())
        .installDefaultEventBus();

    registerActivityLifecycleCallbacks(new AdjustTracker.AdjustLifecycleCallbacks());

    // in-app messages are only handled while touch exploration is off
    boolean isTouchExplorationEnabled = AccessibilityUtils
        .isTouchExplorationEnabled(getApplicationContext());
    // Touch exploration is read once here, so turning it on or off later in the process does not
    // change whether in-app messages are handled.
    registerActivityLifecycleCallbacks(
        new BrazeActivityLifecycleCallbackListener(true, !isTouchExplorationEnabled));
    if (!isTouchExplorationEnabled) {
      BrazeInAppMessageManager.getInstance()
          .setCustomInAppMessageManagerListener(new InAppMessageTracker());
    }

    FirebaseEventTracker.init(this);
    FirebaseAnalytics.getInstance(this);

    // compare with supported package name
    boolean isNativeCrashLoggingEnabled = getApplicationContext().getPackageName()
        .equals("com.example.deliveryapp");
    // Crashlytics collection is switched on only when the running package name equals the fixed
    // name above. The same flag is also handed to the Sentry and performance-kit initializers.
    if (isNativeCrashLoggingEnabled) {
      com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    } else {
      Timber.e("Crashlytics data collection will not be initialized - package name mismatch detected (potential repackaged app)");
    }

    executor.execute(() -> SentryInitializer.init(this, isNativeCrashLoggingEnabled,
        remoteConfigManager));

    PerformanceKitInitializer.init(isNativeCrashLoggingEnabled, remoteConfigManager, performanceKitTrackingManager, performanceKitActivator);

    NightModeHelper.INSTANCE
        .setNightModeState(this, NightModeHelper.INSTANCE.getSavedNightModeState(this));

    // Adjust init is queued from inside this task, so it cannot start until startPerseus has
    // returned.
    executor.execute(() -> {
      Timber.d("Perseus > init > startPerseus @ %s", Thread.currentThread().getName());
      PerseusTracker.INSTANCE.startPerseus(App.this);
      executor.execute(() -> {
        Timber.d("Perseus > init > Adjust init @ %s", Thread.currentThread().getName());
        // The third argument is this App, whose class implements OnAttributionChangedListener.
        AdjustTracker.init(App.this, "YOUR_ADJUST_APP_TOKEN", this);

        Adjust.getAdid(adid -> {
          // The Adjust ID is cached before the Perseus hand-off, so readers of the cache can see
          // it while that hand-off is still queued.
          memoryCache.set(CacheKey.ADJUST_ID, adid);
          // The try only covers submitting the task. An exception thrown inside PerseusApp.l
          // happens later on the executor thread and is not caught here.
          try {
            executor.execute(() -> {
              Timber.d("Perseus > init > setting Adjust ID: %s @ %s", adid, Thread.currentThread().getName());
              PerseusApp.l(adid);
            });
          } catch (Exception e) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
          }
        });

        Adjust.getAttribution(attribution ->
            memoryCache.set(CacheKey.ADJUST_ATTRIBUTION, attribution));
      });
    });

    // init appboy
    executor.execute(() -> {
      AppboyTracker.setUp(App.this);
    });

    // observers - lifecycle + visibility
    ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver(
        App.this,
        storageRepository,
        mediaPlayerProvider,
        remoteConfigManager,
        inForeground -> {
          Timber.d("app is in foreground: %s", inForeground);
          // The value is written from the lifecycle callback, and a ProfileMarkerEvent is then
          // posted so subscribers can react to the foreground change.
          isInForeground = inForeground;
          EventBus.getDefault().post(new ProfileMarkerEvent());
          return Unit.INSTANCE;
        }));

    ProcessLifecycleOwner.get().getLifecycle().addObserver(App.this);

    // RxJava 3 and RxJava 2 each keep their own plugin hooks, so both get a handler. Errors are
    // logged here, and an UndeliverableException is also recorded in Crashlytics, instead of going
    // to the thread's uncaught-exception handler.
    io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(t -> {
      if (t instanceof UndeliverableException) {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(t);
      }
      Timber.e(t);
    });

    io.reactivex.plugins.RxJavaPlugins.setErrorHandler(t -> {
      if (t instanceof io.reactivex.exceptions.UndeliverableException) {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(t);
      }
      Timber.e(t);
    });
  }

  private void checkBlackListedModels() {
    List<String> blacklistedModelList = remoteConfigManager.getDeviceResourcesConfig().getBlackListedModels();

    // A null or empty list leaves ENFORCE_LIMITED_RESOURCES unset. Otherwise the cache gets true
    // or false depending on whether this device matches the list.
    if (blacklistedModelList != null && !blacklistedModelList.isEmpty()) {
      boolean isModelBlacklisted = DeviceBlacklist.INSTANCE.isModelBlackListed(blacklistedModelList);
      DeliveryCache.INSTANCE.set(CacheKey.ENFORCE_LIMITED_RESOURCES, isModelBlacklisted);
    }
  }

  public void clearVideoCache() {
    mediaPlayerProvider.clearCache();
  }

  private void setupFacebookSdk() {
    com.facebook.FacebookSdk.setAutoInitEnabled(false);
    com.facebook.FacebookSdk.setAutoLogAppEventsEnabled(false);
  }

  private void setupNotificationChannels() {
    try {
      NotificationChannels.INSTANCE.init(this);
    } catch (Exception e) {
      Timber.e(e);
    }
  }

  @Override
  public void onAttributionChanged(AdjustAttribution attribution) {
    // The flag defaults to true when it was never saved. The first attribution callback after
    // install therefore takes the first-run branch, which clears the flag so later calls skip it.
    boolean isFirstRun = KeyValueStorage.getInstance()
        .loadBooleanData("pref_key_first_run", true);

    String adid = (String) memoryCache.get(CacheKey.ADJUST_ID, false);

    if (isFirstRun) {
      KeyValueStorage.getInstance().saveData("pref_key_first_run", false);
      // On a fresh install, several one-time flags are set to true alongside clearing the
      // first-run flag.
      KeyValueStorage.getInstance().saveData("pref_one_time_caches_clear_6.6.3", true);
      KeyValueStorage.getInstance().saveData("pref_one_time_caches_clear_8.5.1", true);
      KeyValueStorage.getInstance().saveData("pref_one_time_theming_clear_8.10.0", true);
      KeyValueStorage.getInstance().saveData("pref_one_time_recent_terms_migration_9.4.0", true);

      // If an ID is already cached, the info is posted at once. Otherwise the ID is fetched on the
      // background thread, cached, passed to PerseusApp, and then posted with the attribution.
      if (adid != null) {
        EventBus.getDefault().post(new AdjustAttributionInfo(attribution, adid));
      } else {
        executor.execute(() -> {
          Adjust.getAdid(id -> {
            Timber.e("Perseus > init > onAttributionChanged > Setting Adjust ID: %s @ %s", id, Thread.currentThread().getName());
            memoryCache.set(CacheKey.ADJUST_ID, id);
            PerseusApp.l(id);
            EventBus.getDefault().post(new AdjustAttributionInfo(attribution, id));
          });
        });
      }
    }
    // Runs on every call, first run or not: the newest attribution replaces the cached one and
    // AttributionParams is posted.
    memoryCache.set(CacheKey.ADJUST_ATTRIBUTION, attribution);
    EventBus.getDefault().post(new AttributionParams(attribution));
  }

  public static App getInstance() {
    return sInstance;
  }

  private void setupTimber() {
    Timber.plant(new Timber.Tree() {
      @Override
      protected void log(int priority, String tag, String message, Throwable t) {
        // Only ERROR priority reaches Logcat through this tree, so the Timber.d calls in onCreate
        // produce no output from it.
        if (priority == Log.ERROR) {
          Log.e(tag, message, t);
        }
      }
    });
  }

}
