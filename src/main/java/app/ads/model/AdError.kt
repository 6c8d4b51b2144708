/*
 * Lets app.ads code use Google Mobile Ads' AdError under app.ads.model.
 */
package app.ads.model

typealias AdError = com.google.android.gms.ads.AdError
