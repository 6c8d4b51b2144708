package com.ai.chat5

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.rating.AppSettings
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.ChatServerStub
import java.time.Duration

/**
 * The README's start command (`mvn -B -q test -Dtest=AppHost`), not a test: the host's part only.
 * Starts the chat-server stand-in, launches the manifest's launcher activity with the real
 * MyApplication, lets the main looper run, and follows every activity the app starts, printing
 * each one and the texts it shows. `-Dhost.language=en` stores a chosen language first.
 */
@RunWith(RobolectricTestRunner::class)
class AppHost {
    @After fun tearDown() = stopKoin()

    @Test fun run() {
        val server = ChatServerStub.start(ChatServerStub.DEFAULT_PORT)
        try {
            val app = RuntimeEnvironment.getApplication()
            System.getProperty("host.language")?.let { code ->
                GlobalContext.get().get<AppSettings>().apply { languageCode = code; isLanguageSelected = true }
            }
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var screens = 0
            while (intent != null && screens++ < 10) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                val activity = Robolectric.buildActivity(type, intent).setup().get()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
                println("== " + type.simpleName + ": " + texts(activity.window.decorView).joinToString(" | "))
                // System screens (the permission request) have no component here: skip them.
                intent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component != null }
            }
        } finally {
            server.stop()
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
