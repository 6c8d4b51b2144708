/*
 * Each slot holds a lambda that reads its config from the remote-config singleton every time it is
 * called. So enabled, ads and layout reflect whatever getInstance returns at that moment, never a
 * copy taken earlier. Every slot is built the same way and differs only in which config property
 * it reads.
 */
package app.nativeads

import app.ads.config.NamedAdPlacement
import app.ads.config.RemoteAdsConfig

/** The app's native ad slots, each with its remote config. */
enum class AdPlacement(private val config: () -> NamedAdPlacement) {
    /**
     * Passing lambdas defers reading the config until a member is used, rather than reading it
     * when the enum class loads.
     */
    SPLASH({ RemoteAdsConfig.getInstance().nativeCtaConfig }),
    FEATURE({ RemoteAdsConfig.getInstance().nativeFeatureConfig }),
    LANGUAGE_1({ RemoteAdsConfig.getInstance().nativeLanguageConfig }),
    LANGUAGE_2({ RemoteAdsConfig.getInstance().nativeLanguageDupConfig }),
    LANGUAGE_LOADING({ RemoteAdsConfig.getInstance().nativeLanguageLoadingConfig }),
    ONBOARDING({ RemoteAdsConfig.getInstance().nativeOnboardingConfig }),
    ONBOARDING_FULL_1({ RemoteAdsConfig.getInstance().nativeOnboardingFull1Config }),
    ONBOARDING_FULL_2({ RemoteAdsConfig.getInstance().nativeOnboardingFull2Config });

    /**
     * For example, once the config's enable flag flips, the next call returns the new value.
     */
    fun enabled(): Boolean = config().enable

    /** The ad unit ids, tried in order. */
    val ads: () -> List<String> = { config().units.map { it.id } }

    /** The layout of mediated ads; this app mediates none. */
    val mediationId: (() -> Int)? = null

    /** The native layout of the slot's style. */
    val layout: Int
        get() = CtaLayoutResolver.layoutFor(config().name)

    /** The slot's layout id as NativeAdRequest and the preload keys take it. */
    fun count(): Int = layout
}
