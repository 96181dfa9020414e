/*
 * Declares the configuration operations used by the domain layer. Provisioning is pushed with
 * updateProvisioning and read as an RxJava Single, a Flowable stream, a cached snapshot or a
 * coroutine call. Country codes, deeplinks, help-center URLs and session ids are fetched through
 * Singles, some of them typed with ApiError. Theming assets are downloaded by a coroutine and
 * loaded into memory by a separate call.
 */
package com.bribenor.domain.usecase.configuration;

import app.domain.result.ApiError;

import com.bribenor.domain.model.configuration.Provisioning;
import com.bribenor.domain.model.user.countryCodes.DomainCountryCode;

import kotlin.coroutines.Continuation;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.Map;

import kotlin.Result;
import kotlin.Unit;

public interface ConfigurationUseCase {

    void updateProvisioning(Provisioning provisioning);

    Single<ApiError> getProvisioning();

    Flowable<Provisioning> getProvisioningFlowable();

    /**
     * snapshot of current Provisioning
     **/
    Provisioning getProvisioningCached();

    /**
     * Coroutine read of the Provisioning, returning the value or the suspension marker while the
     * continuation receives it.
     */
    Object getProvisioningSuspend(Continuation<? super Provisioning> $completion);

    Single<ApiError> getCountryCodes();

    /**
     * The continuation receives a kotlin.Result holding either the country code list or the
     * failure, rather than an exception thrown to the caller.
     */
    Object getCountryCodesSuspend(Continuation<? super Result<? extends List<DomainCountryCode>>> $completion);

    Single<ApiError> getDeeplink(String code);

    void setCarrier(String carrier);

    void setUiTestingScenario(int scenario, boolean isBlackScreenTesting);

    Single<ApiError> getHelpCenterUrl(String lang, Map<String, String> params, Map<String, String> endpointHeaders);

    Single<ApiError> updateFoodySessionId(String sessionId);

    /**
     * Filters the given list by the query text without fetching new codes, and delivers the result
     * as a Single.
     */
    Single<List<DomainCountryCode>> getFilteredCountryCodes(List<DomainCountryCode> countryCodes, String query);

    Object downloadThemingAssets(String language, String theme, Continuation<? super Unit> $completion);

    String getInstallationId();

    Completable updateHelpCenterParams(String helpCenterUrl, String endpoint, String appVersion);

    boolean isHybrid();

    String getThemeAsHeader();

    /**
     * Picks the entry from the supplied list that fits the given phone number.
     */
    DomainCountryCode findCurrentCountryCodeForPhone(List<DomainCountryCode> countryCodes, String phone);

    void loadThemingAssetsToMemory();
}
