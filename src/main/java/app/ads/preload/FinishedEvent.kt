/*
 * One shared instance marks every finished load and prints as Finished.
 */
package app.ads.preload

/** The preloader's pending requests have all finished. */
object FinishedEvent : AdEvent() {
    override fun toString() = "Finished"
}
