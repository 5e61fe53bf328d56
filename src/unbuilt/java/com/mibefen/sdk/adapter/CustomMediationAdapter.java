/*
 * Declares the contract a custom mediation adapter fulfills: start-up with a configuration and an
 * optional completion listener, a readiness check, asynchronous ad analysis, and lifecycle
 * callbacks for display, click, close and removal. Each ad is identified by an opaque Object id
 * paired with its AdFormat. verifyAd and onDisplayAd take the same mediation metadata. verifyAd
 * returns a status and requires a quality listener, whereas onDisplayAd returns nothing and
 * accepts a null one.
 */
package com.mibefen.sdk.adapter;

import annotations.Unstable;

import android.content.Context;

import com.mibefen.sdk.configuration.AHSdkConfiguration;
import com.mibefen.sdk.engine.AdStateResult;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.mibefen.sdk.engine.listeners.OnMibeFenInitializationCompleteListener;
import com.mibefen.sdk.engine.mediators.AHAnalyzeListener;
import com.mibefen.sdk.engine.mediators.AdAnalysisParameters;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CustomMediationAdapter {
    void initializeSDK(@NotNull Context context,
                       @NotNull AHSdkConfiguration sdkConfiguration,
                       @Nullable OnMibeFenInitializationCompleteListener listener);

    boolean isMibeFenReady();

    /**
     * Results come back through the listener rather than as a return value.
     */
    void analyzeAd(@NotNull AdAnalysisParameters adAnalysisParameters, @NotNull AHAnalyzeListener listener);

    void onAdDisplayed(@NotNull Object uniqueAdId, @NotNull AdFormat adFormat);

    void removeAd(@NotNull Object uniqueAdId, @NotNull AdFormat adFormat);

    void onAdClicked(@NotNull Object uniqueAdId, @NotNull AdFormat adFormat);

    void onAdClosed(@NotNull Object uniqueAdId, @NotNull AdFormat adFormat);

    @NotNull
    @Unstable
    VerificationStatus verifyAd(@NotNull Object uniqueAdId, @NotNull AdFormat adFormat, @Nullable String mediation, int placementStatus, @Nullable String impressionId,
                                @Nullable String mediationAdId, @Nullable String adapterData, @Nullable String bidderDataString,
                                @Nullable Map<String, ?> ortbFields, @NotNull AdQualityListener adViewQualityListener);

    @NotNull
    String getAdapterVersion();

    @Unstable
    void onDisplayAd(@NotNull Object uniqueAdId, @NotNull AdFormat adFormat, @Nullable String mediation, int placementStatus, @Nullable String impressionId,
                     @Nullable String mediationAdId, @Nullable String adapterData, @Nullable String bidderDataString,
                     @Nullable Map<String, ?> ortbFields, @Nullable AdQualityListener adViewQualityListener);

    /**
     * The format may be null while the ad object must be given, and the result is declared
     * non-null.
     */
    @NotNull
    @Unstable
    AdStateResult getAdState(@Nullable AdFormat adFormat, @NotNull Object adObject);

    void setAdapterMismatchInfoListener(@NotNull AdapterMismatchListener adapterMismatchInfoListener);
}
