// Stand-in for the Mintegral SDK's splash handler (Mintegral is not served here): show adds a plain
// placeholder to the group.
package com.mbridge.msdk.out

import android.view.ViewGroup
import android.widget.TextView

class MBSplashHandler {
    fun show(group: ViewGroup) {
        group.addView(TextView(group.context).apply { text = "Stand-in splash ad" })
    }
}
