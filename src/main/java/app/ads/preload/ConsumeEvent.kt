/*
 * An AdEvent that carries one ApNativeAd, printed as Consume(apNativeAd=...).
 */
package app.ads.preload

import ads.ApNativeAd

data class ConsumeEvent(
    val apNativeAd: ApNativeAd,
) : AdEvent() {

    override fun toString(): String = "Consume(apNativeAd=$apNativeAd)"
}
