/*
 * Its property names match the @SerializedName keys of app.ads.config.ConsentConfig.
 */
package app.ads.onboarding

data class ConsentConfig(
    val onboardingEnabled: Boolean,
    val consentEnabled: Boolean,
    val showSecondOnboarding: Boolean,
    val showThirdOnboarding: Boolean,
)
