/*
 * Turns each way an ad-network integration can fail into a readable message, filling positional
 * string arguments into the text and using bracketed placeholders when they are missing. Names
 * print in lowercase, and fromName matches against that form in either case.
 */
package com.mibefen.sdk.engine.features.uan

import androidx.annotation.Keep
import java.util.Locale

@Keep
enum class UANFailureReason {

    VERSION_MISMATCH,
    UNSUPPORTED_ADAPTER,
    MISSING_CONFIG,
    PUBLISHER_ADNETWORK_IGNORE,
    INTERNAL_ERROR,
    INTEGRATION_ERROR,
    UNSUPPORTED_ADNETWORK,
    UNSUPPORTED_ADFORMAT;

    /**
     * Each case reads only its own argument positions and ignores extra ones; for example,
     * VERSION_MISMATCH with ("AdNet", "1.2") yields "...AdNet has version 1.2, MibeFen supports
     * versions [Unknown support scope]".
     */
    fun getDescription(vararg arg: String): String {
        return when (this) {

            VERSION_MISMATCH -> {
                val adNetwork = arg.getOrNull(0) ?: "[Unknown ad network]"
                val version = arg.getOrNull(1) ?: "[Unknown version]"
                val supportedVersions = arg.getOrNull(2) ?: "[Unknown support scope]"
                "Version mismatch, $adNetwork has version $version, MibeFen supports versions $supportedVersions"
            }

            UNSUPPORTED_ADAPTER -> {
                val adAdapter = arg.firstOrNull() ?: "[Unknown adapter]"
                "Unsupported adapter: $adAdapter"
            }

            MISSING_CONFIG -> {
                "Failed to load the config"
            }

            PUBLISHER_ADNETWORK_IGNORE -> {
                val adNetwork = arg.firstOrNull() ?: "[Unknown ad network]"
                "$adNetwork is not added to monitored ad networks"
            }

            INTERNAL_ERROR -> {
                "Internal error"
            }

            INTEGRATION_ERROR -> {
                "MibeFen SDK is not initialized"
            }

            UNSUPPORTED_ADNETWORK -> {
                val adNetwork = arg.firstOrNull() ?: "[Unknown ad network]"
                "$adNetwork is not implemented yet"
            }

            UNSUPPORTED_ADFORMAT -> {
                val adFormat = arg.firstOrNull() ?: "[Unknown ad format]"
                "Ad format $adFormat is not supported"
            }
        }
    }

    override fun toString(): String {
        // Locale.ROOT keeps the lowercase form the same on every device locale, so fromName
        // comparisons do not shift with the user's language.
        return super.toString().lowercase(Locale.ROOT)
    }

    companion object {
        fun fromName(name: String): UANFailureReason? {
            // Matching is case-insensitive: "Internal_Error" lowers to "internal_error" and finds
            // INTERNAL_ERROR, while an unknown name gives null.
            return values().find { it.toString().lowercase(Locale.ROOT) == name.lowercase(Locale.ROOT) }
        }
    }
}
