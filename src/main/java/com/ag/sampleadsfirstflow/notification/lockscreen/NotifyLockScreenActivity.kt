/*
 * Shows a random text card over the keyguard and turns the screen on. API 27 and later use the
 * LockScreenWindows enable...Legacy helpers; older releases use the window flags. Every launch
 * picks a fresh LockScreenContent item and shows its title and body string resources. The action
 * button gets LockScreenClickListener kind 1, and the close button gets kind 0.
 */
package com.ag.sampleadsfirstflow.notification.lockscreen

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.content.LockScreenContent
import app.lockscreen.LockScreenClickListener
import app.lockscreen.LockScreenWindows
import com.ai.chat5.R

/**
 * Full-screen card over the lock screen, opened by the default notification's full-screen intent:
 * a LockScreenContent text, "chat now" reopens the app at the splash screen, close finishes.
 */
class NotifyLockScreenActivity : AppCompatActivity() {

    companion object {
        // The request code of the notification's full-screen PendingIntent.
        const val REQUEST_CODE = 403
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= 27) {
            LockScreenWindows.enableShowWhenLockedLegacy(this)
            LockScreenWindows.enableTurnScreenOnLegacy(this)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
        setContentView(R.layout.activity_notify_lock_screen)

        // random() throws NoSuchElementException if items is empty.
        val content = LockScreenContent.items.random()
        findViewById<TextView>(R.id.textTitle).setText(content.titleRes)
        findViewById<TextView>(R.id.description).setText(content.bodyRes)
        findViewById<View>(R.id.cta).setOnClickListener(LockScreenClickListener(this, 1))
        findViewById<View>(R.id.lockClose).setOnClickListener(LockScreenClickListener(this, 0))
    }
}
