package app.nativeads

/** Settings of the full-screen native ad on an onboarding page. */
data class NativeOnboardingSettings(val position: Int = 0) {
    companion object {
        @JvmStatic
        fun create(position: Int) = NativeOnboardingSettings(position)
    }
}
