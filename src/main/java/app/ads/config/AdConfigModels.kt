/*
 * Each data class pairs Kotlin names with stored JSON names through @SerializedName, so
 * {"adUnits":[{"unitId":"x"}]} parses to AdRuleSet(units = [AdUnitId("x")], enable = true).
 * AdRuleSet and AdUnitGroup share one shape under different types.
 */
package app.ads.config

import com.google.gson.annotations.SerializedName

// The models RemoteAdsConfig parses. Their JSON names are the ones the key classes write (the
// models under app.ads.model/rules/timing/onboarding), so a stored value and a key's default parse
// alike. Every parameter has a default, so Gson builds them through the no-argument constructor and
// a missing "enable" stays true.

data class AdUnitId(@SerializedName("unitId") val id: String = "")

data class AdRuleSet(
    @SerializedName("adUnits") val units: List<AdUnitId> = emptyList(),
    val enable: Boolean = true,
)

data class AdUnitGroup(
    @SerializedName("adUnits") val units: List<AdUnitId> = emptyList(),
    val enable: Boolean = true,
)

data class TimedAdUnit(
    @SerializedName("unitId") val id: String = "",
    val timeoutMs: Long = 0L,
)

/**
 * The JSON key timeoutSumMs fills reloadDelayMs, and entries fills units; each entry carries its
 * own unitId and timeoutMs.
 */
data class InterstitialAdConfig(
    @SerializedName("timeoutSumMs") val reloadDelayMs: Long = 0L,
    @SerializedName("entries") val units: List<TimedAdUnit> = emptyList(),
    val enable: Boolean = true,
)

/**
 * The JSON key placementKeys fills fallbackFormats; a key's default "{}" parses to no formats, no
 * units and enable true.
 */
data class AdPlacement(
    @SerializedName("placementKeys") val fallbackFormats: List<String> = emptyList(),
    @SerializedName("adUnits") val units: List<AdUnitId> = emptyList(),
    val enable: Boolean = true,
)

data class NamedAdPlacement(
    @SerializedName("placement") val name: String = "",
    @SerializedName("adUnits") val units: List<AdUnitId> = emptyList(),
    val enable: Boolean = true,
)

/** Parsed from onboarding_config; keepNative is how many onboarding native ads to preload. */
data class ConsentConfig(
    @SerializedName("onboardingEnabled") val eeaGdprEnabled: Boolean = true,
    @SerializedName("consentEnabled") val iabTcfEnabled: Boolean = true,
    @SerializedName("showSecondOnboarding") val iabUspEnabled: Boolean = true,
    @SerializedName("showThirdOnboarding") val iabGppEnabled: Boolean = true,
    val keepNative: Int = 1,
)

/**
 * The aliases let this package name the language and model settings classes without imports.
 */
typealias AppSettingsConfig = app.ads.language.AppSettingsConfig

typealias RatingConfig = app.ads.model.RatingConfig
