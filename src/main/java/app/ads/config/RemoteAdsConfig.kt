/*
 * Reads ad and app settings that arrive as remote key values and turns them into typed objects,
 * falling back to fixed defaults when a value cannot be used. applyRemoteConfig hands every key to
 * the client's storeValue. The getters then read stored strings and booleans back through the base
 * class and parse them with Gson. The ConfigTarget boolean acts as a master switch: it is ANDed
 * into each parsed "enable" flag and into every consent flag. A single shared instance is handed
 * out by getInstance.
 */
package app.ads.config

import android.util.Log
import app.remote.RemoteConfigBase
import app.remoteconfig.RemoteConfigClient
import com.google.gson.Gson

/**
 * Every getter below re-reads and re-parses its key on each access, and nothing is cached in this
 * class, so each access builds a new object.
 */
class RemoteAdsConfig : RemoteConfigBase() {

    /**
     * One Gson instance is shared by parseOrDefault and ratingConfig; Gson instances can be shared
     * across threads.
     */
    private val gson = Gson()

    override val preferencesName: String
        get() = "remote_config_ads_prefs"

    /**
     * Passes 23 keys to the client. Three of them, ConfigTarget, RatingPlacement and
     * InterstitialPlacementTertiary, are passed as objects themselves rather than through an
     * instance property. ConfigTarget is the master switch that the getters below read.
     */
    override fun applyRemoteConfig(remoteConfig: RemoteConfigClient) {
        remoteConfig.storeValue(AppOpenConfig.instance)
        remoteConfig.storeValue(BannerHomeAllConfig.instance)
        remoteConfig.storeValue(InterSplashConfig.instance)
        remoteConfig.storeValue(InterHomeAllConfig.instance)
        remoteConfig.storeValue(InterOnboardingConfig.instance)
        remoteConfig.storeValue(NativeSplashConfig.instance)
        remoteConfig.storeValue(NativeLanguageLoadingConfig.instance)
        remoteConfig.storeValue(NativeLanguageConfig.instance)
        remoteConfig.storeValue(NativeLanguageDupConfig.instance)
        remoteConfig.storeValue(NativeOnboardingConfig.instance)
        remoteConfig.storeValue(NativeOnboardingFull1Config.instance)
        remoteConfig.storeValue(NativeOnboardingFull2Config.instance)
        remoteConfig.storeValue(NativeFeatureConfig.instance)
        remoteConfig.storeValue(NativeSplashFullScreenConfig2.instance)
        remoteConfig.storeValue(NativeOnboardingFull1Config2.instance)
        remoteConfig.storeValue(NativeOnboardingFull2Config2.instance)
        remoteConfig.storeValue(ConfigTarget)
        remoteConfig.storeValue(RatingPlacement)
        remoteConfig.storeValue(OnboardingConfig.instance)
        remoteConfig.storeValue(SplashTimeoutConfig.instance)
        remoteConfig.storeValue(LanguageLoadingConfig.instance)
        remoteConfig.storeValue(RatingConfigKey.instance)
        remoteConfig.storeValue(InterstitialPlacementTertiary)
    }

    /**
     * If parsing fails, the default is returned as built, so ConfigTarget has no effect on it; the
     * same holds for every parseOrDefault getter.
     */
    val appOpenConfig: AdRuleSet
        get() = parseOrDefault(
            key = AppOpenConfig.instance,
            type = AdRuleSet::class.java,
            default = AdRuleSet(units = listOf(
                AdUnitId(id = "YOUR_AD_UNIT_ID_5"),
                AdUnitId(id = "YOUR_AD_UNIT_ID_6")
            ))
        ) as AdRuleSet

    val bannerConfig: AdUnitGroup
        get() = parseOrDefault(
            key = BannerHomeAllConfig.instance,
            type = AdUnitGroup::class.java,
            default = AdUnitGroup(units = listOf(
                AdUnitId(id = "YOUR_AD_UNIT_ID_7")
            ))
        ) as AdUnitGroup

    /**
     * Parsed from the InterSplashConfig key. The fallback waits 45000 ms before reloading and
     * gives each of its two units a 30000 ms timeout.
     */
    val interstitialConfig: InterstitialAdConfig
        get() = parseOrDefault(
            key = InterSplashConfig.instance,
            type = InterstitialAdConfig::class.java,
            default = InterstitialAdConfig(
                reloadDelayMs = 45000L,
                units = listOf(
                    TimedAdUnit(id = "YOUR_AD_UNIT_ID_3", timeoutMs = 30000L),
                    TimedAdUnit(id = "YOUR_AD_UNIT_ID_4", timeoutMs = 30000L)
                )
            )
        ) as InterstitialAdConfig

    /**
     * Parsed from the InterOnboardingConfig key. The fallback is shorter than
     * interstitialConfig's: a 15000 ms reload delay and unit timeouts of 10000 ms and 5000 ms.
     */
    val splashInterstitialConfig: InterstitialAdConfig
        get() = parseOrDefault(
            key = InterOnboardingConfig.instance,
            type = InterstitialAdConfig::class.java,
            default = InterstitialAdConfig(
                reloadDelayMs = 15000L,
                units = listOf(
                    TimedAdUnit(id = "YOUR_AD_UNIT_ID_3", timeoutMs = 10000L),
                    TimedAdUnit(id = "YOUR_AD_UNIT_ID_4", timeoutMs = 5000L)
                )
            )
        ) as InterstitialAdConfig

    /**
     * Parsed from the InterHomeAllConfig key. The fallback has no fallback formats and one unit.
     */
    val rewardedConfig: AdPlacement
        get() = parseOrDefault(
            key = InterHomeAllConfig.instance,
            type = AdPlacement::class.java,
            default = AdPlacement(
                fallbackFormats = emptyList(),
                units = listOf(
                    AdUnitId(id = "YOUR_AD_UNIT_ID_8")
                )
            )
        ) as AdPlacement

    val consentConfig: ConsentConfig
        get() {
            // Parsed by hand rather than through parseOrDefault, because ConsentConfig has four
            // flags to gate instead of a single "enable" field.
            val parsed = runCatching {
                // A fresh Gson is built here instead of the shared field. An empty or null stored
                // string makes fromJson return null, and reading a flag from it then throws inside
                // runCatching.
                val config = Gson().fromJson(
                    getString(key = OnboardingConfig.instance),
                    ConsentConfig::class.java
                )

                // Each flag survives only if ConfigTarget is also true. With stored JSON that has
                // all four flags true and ConfigTarget false, the result has all four false.
                ConsentConfig(
                    eeaGdprEnabled = config.eeaGdprEnabled && getBoolean(key = ConfigTarget),
                    iabTcfEnabled = config.iabTcfEnabled && getBoolean(key = ConfigTarget),
                    iabUspEnabled = config.iabUspEnabled && getBoolean(key = ConfigTarget),
                    iabGppEnabled = config.iabGppEnabled && getBoolean(key = ConfigTarget)
                )
            }.getOrNull()

            // On any parse failure all four flags come back true, without consulting ConfigTarget.
            // A broken value therefore turns consent on, while a valid value with ConfigTarget off
            // turns it all off.
            return parsed ?: ConsentConfig(
                eeaGdprEnabled = true,
                iabTcfEnabled = true,
                iabUspEnabled = true,
                iabGppEnabled = true
            )
        }

    /**
     * Parsed from the NativeSplashConfig key.
     */
    val nativeCtaConfig: NamedAdPlacement
        get() = parseOrDefault(
            key = NativeSplashConfig.instance,
            type = NamedAdPlacement::class.java,
            default = NamedAdPlacement(
                name = "native_medium_media_left_cta_bottom",
                units = listOf(
                    AdUnitId(id = "YOUR_AD_UNIT_ID_1"),
                    AdUnitId(id = "YOUR_AD_UNIT_ID_2")
                )
            )
        ) as NamedAdPlacement

    val nativeLanguageConfig: NamedAdPlacement
        get() = parseOrDefault(
            key = NativeLanguageConfig.instance,
            type = NamedAdPlacement::class.java,
            default = NamedAdPlacement(
                name = "native_medium_media_left_cta_bottom",
                units = listOf(
                    AdUnitId(id = "YOUR_AD_UNIT_ID_11"),
                    AdUnitId(id = "YOUR_AD_UNIT_ID_12"),
                )
            )
        ) as NamedAdPlacement

    val nativeFeatureConfig: NamedAdPlacement
        get() = parseOrDefault(
            key = NativeFeatureConfig.instance,
            type = NamedAdPlacement::class.java,
            default = NamedAdPlacement(
                name = "native_medium_media_left_cta_bottom",
                units = listOf(
                    AdUnitId(id = "YOUR_AD_UNIT_ID_9"),
                    AdUnitId(id = "YOUR_AD_UNIT_ID_10"),
                )
            )
        ) as NamedAdPlacement

    val nativeLanguageDupConfig: NamedAdPlacement
        get() = parseOrDefault(
            key = NativeLanguageDupConfig.instance,
            type = NamedAdPlacement::class.java,
            default = NamedAdPlacement(
                name = "native_medium_media_left_cta_bottom",
                units = listOf(
                    AdUnitId(id = "YOUR_AD_UNIT_ID_13"),
                    AdUnitId(id = "YOUR_AD_UNIT_ID_14"),
                )
            )
        ) as NamedAdPlacement
    /**
     * Its fallback uses the same two units as nativeLanguageDupConfig and nativeOnboardingConfig.
     */
    val nativeLanguageLoadingConfig: NamedAdPlacement
        get() = parseOrDefault(
            key = NativeLanguageLoadingConfig.instance,
            type = NamedAdPlacement::class.java,
            default = NamedAdPlacement(
                name = "native_medium_media_left_cta_bottom",
                units = listOf(
                    AdUnitId(id = "YOUR_AD_UNIT_ID_13"),
                    AdUnitId(id = "YOUR_AD_UNIT_ID_14"),
                )
            )
        ) as NamedAdPlacement
    val nativeOnboardingConfig: NamedAdPlacement
        get() = parseOrDefault(
            key = NativeOnboardingConfig.instance,
            type = NamedAdPlacement::class.java,
            default = NamedAdPlacement(
                name = "native_medium_media_left_cta_bottom",
                units = listOf(
                    AdUnitId(id = "YOUR_AD_UNIT_ID_13"),
                    AdUnitId(id = "YOUR_AD_UNIT_ID_14"),
                )
            )
        ) as NamedAdPlacement

    /**
     * Its fallback uses the layout name "other" with the same units as
     * nativeOnboardingFull2Config.
     */
    val nativeOnboardingFull1Config: NamedAdPlacement
        get() = parseOrDefault(
            key = NativeOnboardingFull1Config.instance,
            type = NamedAdPlacement::class.java,
            default = NamedAdPlacement(
                name = "other",
                units = listOf(
                    AdUnitId(id = "YOUR_AD_UNIT_ID_15"),
                    AdUnitId(id = "YOUR_AD_UNIT_ID_16"),
                )
            )
        ) as NamedAdPlacement
    val nativeOnboardingFull2Config: NamedAdPlacement
        get() = parseOrDefault(
            key = NativeOnboardingFull2Config.instance,
            type = NamedAdPlacement::class.java,
            default = NamedAdPlacement(
                name = "other",
                units = listOf(
                    AdUnitId(id = "YOUR_AD_UNIT_ID_15"),
                    AdUnitId(id = "YOUR_AD_UNIT_ID_16"),
                )
            )
        ) as NamedAdPlacement

    /**
     * Parsed from the LanguageLoadingConfig key. AppSettingsConfig must declare an "enable" field,
     * or parseOrDefault always returns the fallback.
     */
    val appSettingsConfig: AppSettingsConfig
        get() = parseOrDefault(
            key = LanguageLoadingConfig.instance,
            type = AppSettingsConfig::class.java,
            default = AppSettingsConfig()
        ) as AppSettingsConfig

    val ratingConfig: RatingConfig
        get() = runCatching {
            // Unlike parseOrDefault, this path is not gated by ConfigTarget and logs the exception
            // before falling back.
            gson.fromJson(
                getString(key = RatingConfigKey.instance),
                RatingConfig::class.java
            )
        }.getOrElse { throwable ->
            Log.e("RemoteAdsConfig", "Error parsing RatingConfig", throwable)
            RatingConfig()
        }

    // Parses the stored JSON for the key; its "enable" flag is also gated by the ConfigTarget switch.
    private fun parseOrDefault(key: ConfigKey, type: Class<*>, default: Any): Any {
        // Any exception falls back to the default: malformed JSON, a type without its own "enable"
        // field, or a null parse result. The caller casts the result back, so the default must be
        // an instance of type.
        return runCatching {
            gson.fromJson(getString(key), type).also { parsed ->
                val enabledField = type.getDeclaredField("enable")
                // Needed to read and write the field when it is private, as the backing field of a
                // Kotlin property is.
                enabledField.isAccessible = true
                // Overwrites the parsed flag in place. For example, {"enable":true} with
                // ConfigTarget false yields enable false, while {"enable":false} stays false
                // whatever ConfigTarget holds.
                enabledField.set(
                    parsed,
                    enabledField.getBoolean(parsed) && getBoolean(key = ConfigTarget)
                )
            }
        }.fold(
            onSuccess = { it },
            onFailure = { default }
        )
    }

    companion object {
        /**
         * Makes a write from one thread visible to the unsynchronized first read in getInstance on
         * other threads.
         */
        @Volatile
        private var instance: RemoteAdsConfig? = null

        fun getInstance(): RemoteAdsConfig {
            // The lock is taken only while instance is still null. The second check inside stops
            // two racing threads from each creating a config.
            return instance ?: synchronized(lock = this) {
                instance ?: RemoteAdsConfig().also { config ->
                    instance = config
                }
            }
        }
    }
}
