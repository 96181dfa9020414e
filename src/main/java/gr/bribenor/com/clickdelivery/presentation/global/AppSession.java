/*
 * Process-wide singleton holding session state that the app shares: the carrier, the current
 * provisioning and the UI language. A value passed to setProvisioning is stored and also pushed to
 * subscribers of getProvisioningFlowable, who only see values emitted after they subscribe. The
 * language is loaded lazily from key-value storage on first read. Every change through setLanguage
 * is saved, passed to the push-notification use case and, for languages other than Greek, passed
 * to the translator. It also reports whether Google Play services are usable and whether the build
 * is a hybrid HMS flavor with Google services present.
 */
package gr.bribenor.com.clickdelivery.presentation.global;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;
import com.bribenor.domain.model.configuration.Provisioning;

import gr.bribenor.com.clickdelivery.App;
import gr.bribenor.com.clickdelivery.BuildConfig;
import gr.bribenor.com.clickdelivery.services.HuaweiServicesHelper;
import gr.bribenor.com.clickdelivery.services.NoOpTranslator;

import app.di2.ServiceAccessor;
import app.storage.KeyValueStorage;
import language.Language;
import network.RetrofitProvider;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.processors.PublishProcessor;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public final class AppSession {
    /**
     * Created lazily by getInstance and reused for the life of the process.
     */
    private static volatile AppSession sInstance;

    private String carrier;
    private Provisioning mProvisioning;
    private Language mLanguage = null;

    // Reactive provisioning events
    private final PublishProcessor<Provisioning> provisioningEmitter = PublishProcessor.create();

    private AppSession() {
    }

    /**
     * Null is skipped because RxJava processors reject null items. An exception raised during
     * delivery is logged here and does not reach the caller of setProvisioning.
     */
    private void emitProvisioningEvent(Provisioning provisioning) {
        if (provisioning != null) {
            try {
                provisioningEmitter.onNext(provisioning);
            } catch (Exception e) {
                Timber.e(e, "Could not emit provisioning event");
            }
        }
    }

    /**
     * Synchronized on the class, so concurrent first calls still create just one instance.
     */
    public static synchronized AppSession getInstance() {
        if (sInstance == null) {
            sInstance = new AppSession();
        }

        return sInstance;
    }

    /**
     * Greek needs no setup here. Every other language is handed to the translator together with
     * whether it replaced an earlier choice.
     */
    private void updateTranslations(Language language, boolean languageChanged) {
        if (language != Language.GREEK) {
            NoOpTranslator.INSTANCE.setup(language, languageChanged);
        }
    }

    public String getCarrier() {
        return carrier;
    }

    /**
     * On the first read, the stored preference is looked up with the build default as fallback and
     * then routed through setLanguage. That call writes the value back, updates push notifications
     * and sets up translations with languageChanged false, because mLanguage is still null at that
     * point.
     */
    public Language getLanguage() {
        if (mLanguage == null) {
            KeyValueStorage preferenceManager = KeyValueStorage.getInstance();

            Language defaultLanguage = BuildConfig.DEFAULT_LANGUAGE;
            String storeLanguage = preferenceManager.loadStringData("pref_key_language", defaultLanguage.getValue());
            Timber.i("store language : " + storeLanguage);
            // Covers storage returning null despite the fallback; the build default is used in
            // that case.
            if (storeLanguage == null) {
                setLanguage(defaultLanguage);
            } else {
                Language storeLanguageEnum = Language.Companion.getEnumByString(storeLanguage);
                setLanguage(storeLanguageEnum);
            }
        }
        return mLanguage;
    }

    public Provisioning getProvisioning() {
        return mProvisioning;
    }

    public Flowable<Provisioning> getProvisioningFlowable() {
        return provisioningEmitter;
    }

    /**
     * Returns false without a context instead of querying Play services.
     */
    public boolean hasGoogleServices() {
        Context context = App.getInstance().getApplicationContext();
        if (context == null) {
            return false;
        }

        // Status codes returned by isGooglePlayServicesAvailable that appear in this list count as
        // unavailable; any code not in the list counts as available.
        List<Integer> servicesClientActions = Arrays.asList(3, 1, 9);

        boolean googleServicesAvailable = !servicesClientActions
                .contains(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context));

        return googleServicesAvailable;

    }

    /**
     * Hybrid means an HMS build flavor running on a device where Google Play services are also
     * reported as available.
     */
    public boolean isHybrid() {
        return HuaweiServicesHelper.INSTANCE.isHmsFlavor() && hasGoogleServices();
    }


    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setLanguage(Language language) {
        boolean languageChanged = false;

        // A change is flagged only when a language was already set and the new one differs. The
        // first assignment, such as the lazy load in getLanguage, is not treated as a change.
        if (mLanguage != null && mLanguage != language) {
            languageChanged = true;
        }
        mLanguage = language;
        // Saved under the same key that getLanguage reads, so the choice survives a restart.
        KeyValueStorage.getInstance().saveData("pref_key_language", mLanguage.getValue());

        ServiceAccessor.INSTANCE.getPushNotificationUseCaseAccessor().updateLanguage();
        updateTranslations(language, languageChanged);
    }

    /**
     * The value is stored before the event is emitted, so a subscriber reacting to it also sees it
     * through getProvisioning. Null is stored but not emitted.
     */
    public void setProvisioning(Provisioning provisioning) {
        this.mProvisioning = provisioning;
        emitProvisioningEvent(provisioning);
    }

    public void setUiTestingScenario(int scenarioId, boolean isTestingScenario) {
        // Passes the scenario to the network layer; nothing about it is kept in this session.
        RetrofitProvider.INSTANCE.updateScenario(scenarioId, isTestingScenario);
    }
}
