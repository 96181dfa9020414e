package gr.bribenor.com.clickdelivery.presentation.helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.huawei.hms.common.ApiException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;

import app.location2.DomainLocation;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity;
import kotlin.Unit;

/**
 * Gets the device location for a screen (missing from the tree; written from its callers:
 * SplashActivity, the address screens, LocationDelegate, and its EventBus index entry). The screen
 * binds it while visible; setup asks for the location permission when the caller demands it, and
 * reports each fix, or the failure, to the callback. Fixes come from LocationHelper (HMS fused
 * location). A location-settings problem is resolved through the system dialog (request code
 * REQUEST_CHECK_SETTINGS, the code AddressActivity waits for) when enableNetworkService is set.
 */
public class LocationHelper2 {

    /** Receives the location, or an error when there is no permission or no fix. */
    public interface Callback {
        void onLocation(DomainLocation location);

        void onLocationError();
    }

    public static final int REQUEST_LOCATION_PERMISSION = 998;
    public static final int REQUEST_CHECK_SETTINGS = 999;

    private WeakReference<AppCompatActivity> activity = new WeakReference<>(null);
    private WeakReference<Callback> callback = new WeakReference<>(null);
    private boolean enableNetworkService = true;

    private final LocationHelper locationHelper = new LocationHelper(location -> {
        Callback listener = callback.get();
        if (listener != null) {
            listener.onLocation(location);
        }
        return Unit.INSTANCE;
    });

    /** Attaches the screen and starts receiving permission results. */
    public void bind(AppCompatActivity activity) {
        this.activity = new WeakReference<>(activity);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unbind(Activity activity) {
        if (this.activity.get() == activity) {
            this.activity = new WeakReference<>(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void setup(WeakReference<? extends Callback> callback, boolean demanding) {
        setup(callback, demanding, true);
    }

    /**
     * With the permission granted, location updates start. Without it, a demanding caller gets the
     * permission request (the result arrives in onRequestPermissionsResultEvent); otherwise the
     * callback gets onLocationError.
     */
    @SuppressWarnings("unchecked")
    public void setup(WeakReference<? extends Callback> callback, boolean demanding, boolean enableNetworkService) {
        this.callback = (WeakReference<Callback>) callback;
        this.enableNetworkService = enableNetworkService;
        AppCompatActivity current = activity.get();
        if (current == null) {
            notifyError();
        } else if (hasLocationPermission(current)) {
            startLocationUpdates(enableNetworkService);
        } else if (demanding) {
            ActivityCompat.requestPermissions(current,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_LOCATION_PERMISSION);
        } else {
            notifyError();
        }
    }

    /** Checks the location settings, then asks for one fix. */
    public void startLocationUpdates(boolean enableNetworkService) {
        AppCompatActivity current = activity.get();
        if (current == null || !hasLocationPermission(current)) {
            notifyError();
            return;
        }
        LocationSettings settings = locationHelper.getLocationSettings(current);
        settings.getSettingsClient().checkLocationSettings(settings.getLocationSettingsRequest())
                .addOnSuccessListener(response -> locationHelper.getFusedLocationProviderClient()
                        .requestLocationUpdates(settings.getLocationRequest(), locationHelper.getLocationCallback(), Looper.getMainLooper())
                        .addOnFailureListener(e -> notifyError()))
                .addOnFailureListener(e -> {
                    if (enableNetworkService && e instanceof ApiException
                            && ((ApiException) e).getStatusCode() == locationHelper.requiresResolution()) {
                        resolveSettings(current, (ApiException) e);
                    } else {
                        notifyError();
                    }
                });
    }

    public void stopLocationUpdates() {
        locationHelper.stopLocationUpdates();
    }

    @Subscribe
    public void onRequestPermissionsResultEvent(BaseActivity.PermissionResult result) {
        if (result.getRequestCode() != REQUEST_LOCATION_PERMISSION) {
            return;
        }
        AppCompatActivity current = activity.get();
        if (current != null && hasLocationPermission(current)) {
            startLocationUpdates(enableNetworkService);
        } else {
            notifyError();
        }
    }

    private void resolveSettings(Activity activity, ApiException exception) {
        try {
            if (exception instanceof com.huawei.hms.common.ResolvableApiException) {
                ((com.huawei.hms.common.ResolvableApiException) exception).startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                return;
            }
        } catch (Exception ignored) {
            // falls through to the error below
        }
        notifyError();
    }

    private static boolean hasLocationPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void notifyError() {
        Callback listener = callback.get();
        if (listener != null) {
            listener.onLocationError();
        }
    }
}
