/*
 * Defines the onboarding_config key, whose default JSON is a ConsentConfig with four flags set to
 * true: onboarding, consent, and the second and third onboarding.
 */
package app.ads.config

import app.ads.onboarding.ConsentConfig
import com.google.gson.Gson

class OnboardingConfig(name: String, json: String) : ConfigKey(name, json) {
    /**
     * All instances are equal, hence the fixed hash code.
     */
    override fun equals(o: Any?) = o is OnboardingConfig
    override fun hashCode() = 1512568527
    override fun toString() = "OnboardingConfig"

    companion object {
        @JvmField val instance = OnboardingConfig(
            name = "onboarding_config",
            json = Gson().toJson(
                ConsentConfig(
                    onboardingEnabled = true,
                    consentEnabled = true,
                    showSecondOnboarding = true,
                    showThirdOnboarding = true
                )
            )
        )
    }
}
