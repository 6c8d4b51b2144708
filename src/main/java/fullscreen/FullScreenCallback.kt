package fullscreen

import showerror.ShowError

/** What a shown full-screen ad reports: shown, failed to show, dismissed. */
abstract class FullScreenCallback : J4.t_2() {
    open fun onAdShown() {}
    open fun onAdShowFailed(event: ShowError) {}
    open fun onAdDismissed() {}

    override fun h() = onAdShown()
    override fun e(adError: J4.a_2) = onAdShowFailed(ShowError(adError.b))
    override fun c() = onAdDismissed()
}
