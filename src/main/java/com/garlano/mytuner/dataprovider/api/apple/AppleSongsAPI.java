/*
 * Looks up a single music track by title and country through a remote search service and returns
 * it as an AppleTrack, or null. Static initialization builds one Retrofit client and a proxy of
 * AppleSearchService. searchTrack blocks on the service's ListenableFuture, takes the first
 * decoded AppleSearchResult, and keeps it only if isComplete finds every field present. Moshi
 * decodes the response with the generated adapters for AppleSearch and AppleSearchResult, which it
 * finds by their Outer_InnerJsonAdapter class names. Failures are logged or absorbed and reach
 * callers as null.
 */
package com.garlano.mytuner.dataprovider.api.apple;

import com.google.common.util.concurrent.ListenableFuture;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Retrofit;
import retrofit2.adapter.guava.GuavaCallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public final class AppleSongsAPI {

    /**
     * Singleton that lets the static searchTrack call the instance method isComplete; the class
     * has no instance fields.
     */
    public static final AppleSongsAPI INSTANCE = new AppleSongsAPI();
    public static final Retrofit retrofit;
    public static final AppleSearchService searchService;

    static {
        // Built once at class load. The system property apple.search.url, if set, replaces the
        // default base URL, and Retrofit rejects a base URL without a trailing slash, so an
        // override must keep one. The Guava factory is what lets the service method return a
        // ListenableFuture.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("apple.search.url", "https://itunes.apple.com/"))
                .addConverterFactory(MoshiConverterFactory.create())
                .addCallAdapterFactory(GuavaCallAdapterFactory.create())
                .build();

        searchService = retrofit.create(AppleSongsAPI.AppleSearchService.class);
    }

    /**
     * Query Apple Search API and try to retrieve an AppleTrack (information about a song).
     *
     * @return the first complete search result, or null if there is none
     */
    @Nullable
    public static final AppleTrack searchTrack(String title, String countryCode) {
        // An empty title returns null without making a request; the title must be non-null for
        // this check to run.
        if (title.length() == 0) return null;

        //If user country is United States Territory, set country code to United States
        String countryForSearch = StringsKt.startsWith(countryCode, "pr", true) ? "us" :
                countryCode;

        try {
            // Blocks the calling thread for up to 30 seconds; the service's fixed limit=1 means at
            // most one result is requested.
            final AppleSearch appleSearch = searchService.search(title, countryForSearch).get(30, TimeUnit.SECONDS);
            List results;
            AppleSearchResult firstResult;
            // A null body, an absent results key and an empty list all lead to a null firstResult,
            // the last through firstOrNull.
            if (appleSearch != null && (results = appleSearch.getResults()) != null) {
                firstResult = (AppleSearchResult) CollectionsKt.firstOrNull(results);
            } else {
                firstResult = null;
            }

            // Example: a result with trackId 5 but no previewUrl fails isComplete, so no partial
            // track is built and the method returns null; a built track records countryForSearch,
            // so input "PR" stores "us".
            if (firstResult != null && INSTANCE.isComplete(firstResult, firstResult.getArtwork())) {
                return new AppleTrack(firstResult.getTrackId(), firstResult.getTrackName(), firstResult.getArtistName(),
                        firstResult.getArtwork(), countryForSearch, firstResult.getPreviewUrl());
            }
        } catch (InterruptedException ignored) {
            // Restore the interrupt status so the caller can still see the cancellation
            Thread.currentThread().interrupt();
        } catch (ExecutionException exception) {
            // The future reports failures inside the call, such as network or decoding errors,
            // wrapped in ExecutionException.
            Logger.INSTANCE.error(exception, "Execution error while calling AppleSongsAPI");
        } catch (TimeoutException exception) {
            Logger.INSTANCE.error(exception, "Timeout error while calling AppleSongsAPI");
        }

        // Incomplete results, no results, interruption, execution failure and timeout all end
        // here; only an interruption leaves a trace, the thread's interrupt status.
        return null;
    }


    /**
     * True only when all five values are non-null; empty strings still count as present. Artwork
     * comes in as its own argument, and searchTrack passes result.getArtwork() for it.
     */
    public final boolean isComplete(AppleSearchResult result, String artwork) {
        return !(result.getTrackId() == null ||
                result.getTrackName() == null ||
                result.getArtistName() == null ||
                artwork == null ||
                result.getPreviewUrl() == null);
    }

    /**
     * Retrofit appends term and country as URL-encoded query parameters after the fixed ones, and
     * leaves a null argument out of the URL.
     */
    public interface AppleSearchService {

        @NotNull
        @GET("search?media=music&entity=musicTrack&limit=1")
        ListenableFuture<AppleSearch> search(@Query("term") @Nullable String term,
                                                                   @Query("country") @Nullable String country
        );
    }

    /**
     * Top-level response body. results holds AppleSearchResult elements, as decoded by the list
     * adapter in AppleSongsAPI_AppleSearchJsonAdapter, and stays null when the key is absent.
     */
    @JsonClass(generateAdapter = true)
    public static final class AppleSearch {

        @Json(name = "results")
        public List results;

        public final List getResults() {
            return this.results;
        }

        public final void setResults(List results) {
            this.results = results;
        }
    }

    @JsonClass(generateAdapter = true)
    public static final class AppleSearchResult {

        @Json(name = "artistName")
        public String artistName;
        @Json(name = "trackName")
        public String trackName;
        /**
         * The JSON key artworkUrl60 is stored in artwork, and the adapter writes it back under
         * that same key.
         */
        @Json(name = "artworkUrl60")
        public String artwork;
        @Json(name = "trackId")
        public Long trackId;
        @Json(name = "previewUrl")
        public String previewUrl;

        public AppleSearchResult() {
        }

        public final String getArtistName() {
            return this.artistName;
        }

        public final void setArtistName(String artistName) {
            this.artistName = artistName;
        }

        public final String getTrackName() {
            return this.trackName;
        }

        public final void setTrackName(String trackName) {
            this.trackName = trackName;
        }

        public final String getArtwork() {
            return this.artwork;
        }

        public final void setArtwork(String artwork) {
            this.artwork = artwork;
        }

        public final Long getTrackId() {
            return this.trackId;
        }

        public final void setTrackId(Long trackId) {
            this.trackId = trackId;
        }

        public final String getPreviewUrl() {
            return this.previewUrl;
        }

        public final void setPreviewUrl(String previewUrl) {
            this.previewUrl = previewUrl;
        }

        @Override
        public String toString() {
            return "AppleSearchResult(artistName=" + this.artistName + ", trackName=" + this.trackName + ", artwork=" + this.artwork + ", trackId=" + this.trackId + ", previewUrl=" + this.previewUrl + ")";
        }

    }
}
