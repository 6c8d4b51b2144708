/*
 * Reports whether the device has a connected network, answering false when DeviceChecks refuses
 * the activity, when reading the connectivity service throws, or when no network is active.
 */
package app.ads.preload

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import utils.DeviceChecks
import sdk.SdkSettings

class NetworkChecker {
    val cache = HashMap<String, Boolean>()

    companion object {
        @Volatile
        var instance: NetworkChecker? = null

        fun isNetworkConnected(context: Activity): Boolean {
            SdkSettings.getInstance()
            if (DeviceChecks.isAllowed(context)) {
                // A failure while reading the network state counts as "not connected".
                val network = runCatching {
                    (context.getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager)
                        .activeNetworkInfo
                }.getOrNull()
                // activeNetworkInfo is null when no network is active; that case falls through to
                // false, like a thrown lookup.
                if (network != null) {
                    return network.isConnected
                }
                return false
            }
            return false
        }
    }
}
