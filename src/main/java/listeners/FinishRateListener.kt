/*
 * Works as a deferred action chosen by kind; every kind other than 1 does nothing and returns
 * Unit.
 */
package listeners

import app.ads.config.RemoteAdsConfig
import app.nativeads.CtaLayoutResolver
import com.ai.chat5.ads.splash.NativeSplashActivity

/** Kind 1 builds the native splash's ad manager from the NativeSplashConfig slot. */
class FinishRateListener(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> {
            // Passes the slot's unit ids, its on switch and a CTA layout chosen by the slot's name
            // to the splash screen.
            val config = RemoteAdsConfig.getInstance().nativeCtaConfig
            (target as NativeSplashActivity).loadNativeAd(config.units.map { it.id }, config.enable, CtaLayoutResolver.layoutFor(config.name))
        }
        else -> Unit
    }
}
