/*
 * Shows a card above the keyguard and wakes the screen. Title, call-to-action text and image URL
 * come lazily from the launching intent through IntentExtraSupplier, at indexes 0 to 2. Each
 * clickable element gets an ApiLockScreenClickListener with its own kind: 0 for the action, 1 for
 * the image, 2 for close.
 */
package com.ag.sampleadsfirstflow.notification.lockscreen

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.lockscreen.ApiLockScreenClickListener
import app.lockscreen.IntentExtraSupplier
import app.lockscreen.LockScreenWindows
import com.ai.chat5.R
import com.bumptech.glide.Glide

/**
 * Full-screen card over the lock screen, opened by the API-lock notification's full-screen intent
 * with the push's title, call to action and image. The action and the image reopen the app at the
 * splash screen, close finishes.
 */
class NotifyApiLockScreenActivity : AppCompatActivity() {

    companion object {
        // The request code of the notification's full-screen PendingIntent.
        const val REQUEST_CODE = 1422
    }

    /**
     * lazy defers reading each extra until first use, which here comes after setContentView.
     */
    private val title by lazy(IntentExtraSupplier(this, 0))
    private val cta by lazy(IntentExtraSupplier(this, 1))
    private val image by lazy(IntentExtraSupplier(this, 2))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 27 (Android 8.1) added activity methods for showing over the lock screen and turning
        // the screen on. Older releases rely on the window flags in the else branch.
        if (Build.VERSION.SDK_INT >= 27) {
            LockScreenWindows.enableShowWhenLockedApi(this)
            LockScreenWindows.enableTurnScreenOnApi(this)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
        setContentView(R.layout.activity_notify_api_lock_screen)

        // The non-null cast throws if the title extra is null.
        findViewById<TextView>(R.id.textTitle).text = title as String
        findViewById<TextView>(R.id.cta).apply {
            // An empty call to action falls back to the lock_screen_open string, but a null one
            // throws at the cast.
            text = (cta as String).ifEmpty { getString(R.string.lock_screen_open) }
            setOnClickListener(ApiLockScreenClickListener(this@NotifyApiLockScreenActivity, 0))
        }
        val imageView = findViewById<ImageView>(R.id.lockImage)
        imageView.setOnClickListener(ApiLockScreenClickListener(this, 1))
        // The nullable cast lets a missing image reach Glide instead of throwing.
        Glide.with(this).load(image as String?).into(imageView)
        findViewById<View>(R.id.lockClose).setOnClickListener(ApiLockScreenClickListener(this, 2))
    }
}
