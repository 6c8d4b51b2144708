/*
 * A Robolectric shadow for NotificationManager whose full-screen-intent check returns a static
 * flag.
 */
package com.ai.chat5

import android.app.NotificationManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNotificationManager

/** The system's full-screen-intent setting, which Robolectric always answers "no"; [allowed] sets it. */
@Implements(NotificationManager::class)
class FullScreenIntentSetting : ShadowNotificationManager() {
    @Implementation fun canUseFullScreenIntent() = allowed

    companion object {
        /**
         * Static and shared by every shadowed manager; it keeps its value until code sets it
         * again.
         */
        @JvmStatic var allowed = false
    }
}
