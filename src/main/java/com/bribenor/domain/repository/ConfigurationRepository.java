/*
 * Holds app configuration state: the current Provisioning, readable as a snapshot or as an RxJava
 * stream, plus flags for hybrid and dark mode, the HTTP language header and setters for carrier
 * and UI-testing scenario.
 */
package com.bribenor.domain.repository;

import com.bribenor.domain.model.configuration.Provisioning;

import io.reactivex.rxjava3.core.Flowable;

public interface ConfigurationRepository {

    void setProvisioning(Provisioning provisioning);

    Provisioning getProvisioning();

    /**
     * Same function as above, but with RxJava3
     */
    Flowable<Provisioning> getProvisioningFlowable();

    boolean isHybrid();

    boolean isDarkModeActive();

    String getHttpHeaderLanguage();

    void setCarrier(String carrier);

    void setUiTestingScenario(int scenario, boolean isBlackScreenTesting);

    /**
     * Starts background download work for one asset, identified by id, type and language.
     */
    void startAssetDownloadWorker(String assetId, String assetType, String language);
}
