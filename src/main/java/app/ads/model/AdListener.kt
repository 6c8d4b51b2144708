/*
 * Gives app.ads.callback.AdListener a second name in package app.ads.model.
 */
package app.ads.model

typealias AdListener = app.ads.callback.AdListener
