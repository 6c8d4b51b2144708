/*
 * Gates a component on two checks read through the hosting activity: config and device permission,
 * then a live network lookup. isAvailable joins them with short-circuit &&, so the network is
 * queried only when the config allows it. The constructor registers an observer so that
 * lifecycleEvents follows the owner's latest event, holding ON_ANY until the first one arrives.
 */
package app.connectivity

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import sdk.SdkSettings
import utils.DeviceChecks
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow

abstract class ConnectivityGatedComponent(
    context: Activity,
    val lifecycleOwner: LifecycleOwner,
    val config: ConnectivityConfig,
) {
    val activity: Activity = context
    /**
     * Starts as the activity's simple class name and is a var, so it can be replaced; logDebug
     * reads it on every call.
     */
    var screenName: String = context.javaClass.simpleName

    val cancelled = AtomicBoolean(false)

    // Latest lifecycle event seen from the owner.
    val lifecycleEvents = MutableStateFlow(Lifecycle.Event.ON_ANY)

    val enabled = true

    init {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event -> lifecycleEvents.value = event })
    }

    fun isAvailable(): Boolean = isConfigAllowed() && isNetworkConnected()

    fun isConfigAllowed(): Boolean {
        SdkSettings.getInstance()
        return config.isEnabled() && DeviceChecks.isAllowed(activity)
    }

    // Any failure while querying the connectivity service counts as offline.
    fun isNetworkConnected(): Boolean {
        val info = runCatching {
            (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .activeNetworkInfo
        }.getOrNull()
        // A null NetworkInfo, from no active network or from a failed lookup, yields false.
        return info != null && info.isConnected
    }

    fun logDebug(message: String) {
        Log.d(javaClass.simpleName, "$screenName: $message")
    }

    fun logSkipped(message: String) {
        logDebug("$message not execute because has called cancel()")
    }
}
