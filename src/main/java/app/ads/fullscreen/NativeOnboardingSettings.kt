package app.ads.fullscreen

/** Settings of the full-screen native ads of the onboarding pages (N106-N108 config_2). */
class NativeOnboardingSettings
