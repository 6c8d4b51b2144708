// Stand-in for the ads SDK's topics list type (see com.google.android.gms.ads.AdsStandIn).
package com.google.android.gms.internal.ads

typealias Ru = List<Any?>
