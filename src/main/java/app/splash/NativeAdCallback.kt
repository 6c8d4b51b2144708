package app.splash

import app.ads.callback.AdListener

/** The splash screen's listener on its native ad; [viewModel] is the screen it reports to. */
class NativeAdCallback(@JvmField val viewModel: Any) : AdListener()
