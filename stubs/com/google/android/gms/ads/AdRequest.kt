// Stand-in for the Google Mobile Ads SDK's AdRequest and its builder (see AdsStandIn).
package com.google.android.gms.ads

class AdRequest private constructor() {
    /**
     * This builder offers only build(), unlike the SDK's, which also sets keywords, content URL
     * and extras.
     */
    class Builder {
        fun build() = AdRequest()
    }
}
