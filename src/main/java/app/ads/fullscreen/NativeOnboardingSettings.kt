package app.ads.fullscreen

typealias NativeOnboardingSettings = app.nativeads.NativeOnboardingSettings
