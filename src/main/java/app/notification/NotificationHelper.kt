/*
 * Builds and posts the app's local notifications and answers a few package-manager queries.
 * showNotification branches on the NotificationType subtype. Every branch gets the manager from
 * NotificationManagerProvider, builds through NotificationBuilder, calls
 * NotificationChannels.prepare before registering a channel on API 26+, and posts under a fixed
 * ID, which all branches but push cancel first. The default and API-lock kinds show a custom
 * RemoteViews layout with a full-screen intent to a lock-screen activity. Reminder and promo show
 * system-locale text and open SplashActivity, and push uses a remote message's title and body. As
 * a LoaderFactory it returns a ContextLoader over the same context.
 */
package app.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.media.RingtoneManager
import android.os.Binder
import android.os.Build
import android.os.Process
import android.util.Log
import android.widget.RemoteViews
import app.builder.NotificationBuilder
import app.builder.NotificationStyle
import app.builder.PushNotificationStyle
import app.content.LockScreenContent
import com.ai.chat5.R
import utils.DeviceChecks
import app.notification.types.ApiLockNotification
import app.notification.types.DefaultNotification
import app.notification.types.NotificationType
import app.notification.types.PromoNotification
import app.notification.types.PushNotification
import app.notification.types.ReminderNotification
import app.resources.ResourceCompat
import app.system.NotificationManagerProvider
import app.version.VersionCheck
import com.ag.sampleadsfirstflow.notification.lockscreen.NotifyApiLockScreenActivity
import com.ag.sampleadsfirstflow.notification.lockscreen.NotifyLockScreenActivity
import com.ai.chat5.ui.splash.SplashActivity

class NotificationHelper(@JvmField val context: Context) : LoaderFactory {

    constructor(context: Context, flag: Boolean) : this(context)

    // True when the calling app is an instant app.
    fun isCallerTrusted(): Boolean {
        // Outside a binder transaction getCallingUid returns this process's own UID, so local
        // calls land in the first branch and report whether this app itself is an instant app.
        val callingUid = Binder.getCallingUid()
        if (callingUid == Process.myUid()) {
            return DeviceChecks.isInstantApp(context)
        }
        // On API 26+ the caller's UID is mapped to a package name, and getNameForUid returns null
        // for an unknown UID, which falls through to false.
        if (VersionCheck.isAtLeastO()) {
            val packageName = context.packageManager.getNameForUid(Binder.getCallingUid())
            if (packageName != null) {
                return context.packageManager.isInstantApp(packageName)
            }
        }
        // Below API 26, or when the caller's package name can't be resolved, a foreign caller is
        // reported as not an instant app.
        return false
    }

    /**
     * Thin wrappers over PackageManager that take flags before the package name, the reverse of
     * the platform's order, and throw NameNotFoundException when no such package is installed.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo2(flags: Int, packageName: String): PackageInfo {
        return context.packageManager.getPackageInfo(packageName, flags)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationInfo2(flags: Int, packageName: String): ApplicationInfo {
        return context.packageManager.getApplicationInfo(packageName, flags)
    }

    /**
     * Looks up ApplicationInfo with no flags and returns its display label, and a package that
     * isn't installed throws instead of giving a fallback.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppLabel(packageName: String): CharSequence {
        val applicationInfo = context.packageManager.getApplicationInfo(packageName, 0)
        return context.packageManager.getApplicationLabel(applicationInfo)
    }

    // Launch PendingIntent used by the reminder and promo notifications
    fun getLaunchPendingIntent(): PendingIntent {
        // The MAIN action and LAUNCHER category match the app's launcher entry, so a tap starts
        // SplashActivity the way the launcher icon would, in a new task or by bringing an existing
        // one forward.
        val launchIntent = Intent(context, SplashActivity::class.java)
        launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        launchIntent.action = "android.intent.action.MAIN"
        launchIntent.addCategory("android.intent.category.LAUNCHER")
        // Reminder and promo both call this and build equal intents with request code 1121, so
        // they share one PendingIntent rather than each getting its own.
        return PendingIntent.getActivity(context, 1121, launchIntent, 201326592)
    }

    /**
     * Only the branch for the matching subtype runs, and a NotificationType outside these five
     * posts nothing.
     */
    fun showNotification(notificationType: NotificationType) {
        when (notificationType) {
            is DefaultNotification ->
            {
                val notificationManager = NotificationManagerProvider.getNotificationManager(context)
                // Any notification still showing under 4001 is removed before the new one is
                // posted under the same ID.
                notificationManager.cancel(4001)

                // random() picks one title and body pair per call and throws
                // NoSuchElementException if LockScreenContent.items is empty.
                val content = LockScreenContent.items.random()
                val contentView = RemoteViews(context.packageName, R.layout.notification_lock_screen).apply {
                    setTextViewText(R.id.textTitle, context.getString(content.titleRes))
                    setTextViewText(R.id.description, context.getString(content.bodyRes))
                }

                // The lock-screen activity is only the full-screen target, because this
                // notification sets no separate content intent.
                val contentIntent = Intent(context, NotifyLockScreenActivity::class.java)
                contentIntent.flags = 268468224

                val pendingIntent = PendingIntent.getActivity(
                    context,
                    403,
                    contentIntent,
                    167772160
                )

                val notification = NotificationBuilder(context, "AI Chat Notification Default")
                    .setSmallIcon(R.mipmap.ic_notification)
                    .setCustomContentView(contentView)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setCategory(Notification.CATEGORY_CALL)
                    .setFullScreenIntent(pendingIntent, true)
                    .setStyle(NotificationStyle(0))
                    .apply {
                        // The channel is registered inside the builder chain, before build and
                        // before notify, so it exists when the notification is posted, and
                        // creating an existing channel ID again doesn't duplicate it.
                        if (Build.VERSION.SDK_INT >= 26) {
                            setChannelId("AI Chat Notification Default")
                            NotificationChannels.prepare()
                            notificationManager.createNotificationChannel(
                                NotificationChannels.defaultChannel(context.getString(R.string.app_name))
                            )
                        }
                    }
                    .build()

                notificationManager.notify(4001, notification)
            }
            is ReminderNotification ->
            {
                val notificationManager = NotificationManagerProvider.getNotificationManager(context)
                // Removes the previous reminder under 1121 before posting a new one. That request
                // code is also the launch PendingIntent's, but notification IDs and request codes
                // don't collide.
                notificationManager.cancel(1121)

                // Resources.getSystem() carries the device configuration, so locales[0] is the
                // user's first system language even when the app's own resources use another
                // locale.
                val currentLocale = Resources.getSystem().configuration.locales[0]
                // Texts follow the system locale rather than the app's configuration
                val translateConfig = Configuration(context.resources.configuration).apply {
                    setLocale(currentLocale)
                }
                // Strings read through localizedContext resolve in that locale. For example, a
                // device set to German with the app configured for English gets a German title and
                // text, while the channel name below still comes from the original context.
                val localizedContext = context.createConfigurationContext(translateConfig)

                // Auto-cancel removes the notification on tap, and the tap opens the shared launch
                // PendingIntent.
                val notification = NotificationBuilder(context, "AI Chat Notification Default")
                    .setSmallIcon(R.mipmap.ic_notification)
                    .setCategory(Notification.CATEGORY_CALL)
                    .setAutoCancel(true)
                    .setContentTitle(ResourceCompat.getString(localizedContext, R.string.notification_title))
                    .setContentText(ResourceCompat.getString(localizedContext, R.string.notification_reminder_text))
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentIntent(getLaunchPendingIntent())
                    .apply {
                        if (Build.VERSION.SDK_INT >= 26) {
                            setChannelId("AI Chat Notification Default")
                            NotificationChannels.prepare()
                            notificationManager.createNotificationChannel(NotificationChannels.defaultChannel(context.getString(R.string.app_name)))
                        }
                    }
                    .build()

                notificationManager.notify(1121, notification)
            }
            is PromoNotification ->
            {
                val notificationManager = NotificationManagerProvider.getNotificationManager(context)
                // Same flow as the reminder but with ID 666 and the promo text, so a reminder and
                // a promo can show together while a second promo replaces the first.
                notificationManager.cancel(666)

                val currentLocale = Resources.getSystem().configuration.locales[0]
                // Texts follow the system locale rather than the app's configuration
                val translateConfig = Configuration(context.resources.configuration).apply {
                    setLocale(currentLocale)
                }
                val localizedContext = context.createConfigurationContext(translateConfig)

                val notification = NotificationBuilder(context, "AI Chat Notification Default")
                    .setSmallIcon(R.mipmap.ic_notification)
                    .setCategory(Notification.CATEGORY_CALL)
                    .setAutoCancel(true)
                    .setContentTitle(ResourceCompat.getString(localizedContext, R.string.notification_title))
                    .setContentText(ResourceCompat.getString(localizedContext, R.string.notification_promo_text))
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentIntent(getLaunchPendingIntent())
                    .apply {
                        if (Build.VERSION.SDK_INT >= 26) {
                            setChannelId("AI Chat Notification Default")
                            NotificationChannels.prepare()
                            notificationManager.createNotificationChannel(NotificationChannels.defaultChannel(context.getString(R.string.app_name)))
                        }
                    }
                    .build()

                notificationManager.notify(666, notification)
            }
            is ApiLockNotification ->
            {
                Log.d("API_LOCK", "NotifyApiLockScreenActivity opened 1")
                val notificationManager = NotificationManagerProvider.getNotificationManager(context)
                notificationManager.cancel(1911)

                // Here the channel is registered before the builder is created and setChannelId is
                // not called, though the builder's constructor gets the same default channel ID.
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannels.prepare()
                    notificationManager.createNotificationChannel(NotificationChannels.defaultChannel(context.getString(R.string.app_name)))
                }

                val title = notificationType.title
                val cta = notificationType.cta
                // The image only goes into the activity's extras, because the collapsed layout
                // shows just the title and cta.
                val image = notificationType.image

                val notificationLayout = RemoteViews(context.packageName, R.layout.notification_api_lock)
                notificationLayout.setTextViewText(R.id.textTitle, title)
                notificationLayout.setTextViewText(R.id.cta, cta)

                Log.d("API_LOCK", "NotifyApiLockScreenActivity opened")
                // The full-screen activity receives title, cta and image as extras under
                // ARG_TITLE, ARG_CTA and ARG_IMAGE.
                val splashIntent2 = Intent(context, NotifyApiLockScreenActivity::class.java)
                splashIntent2.flags = 268468224
                splashIntent2.apply {
                    putExtra("ARG_TITLE", title)
                    putExtra("ARG_CTA", cta)
                    putExtra("ARG_IMAGE", image)
                }
                // Request code 1422 belongs to the full-screen PendingIntent, and the content
                // intent below uses 402.
                val bgPI = PendingIntent.getActivity(context, 1422, splashIntent2, 167772160)

                // The full-screen intent opens the API lock-screen activity, while tapping the
                // notification body opens SplashActivity through its own PendingIntent.
                val notification = NotificationBuilder(context, "AI Chat Notification Default")
                    .setSmallIcon(R.mipmap.ic_notification)
                    .setCustomContentView(notificationLayout)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setCategory(Notification.CATEGORY_CALL)
                    .setFullScreenIntent(bgPI, true)
                    .setStyle(NotificationStyle(0))
                    .setContentIntent(
                        PendingIntent.getActivity(
                            context,
                            402,
                            Intent(context, SplashActivity::class.java).apply {
                                addFlags(268468224)
                            },
                            167772160
                        )
                    )
                    .build()

                notificationManager.notify(1911, notification)
            }
            is PushNotification ->
            {
                val contentIntent = Intent(context, SplashActivity::class.java)
                contentIntent.flags = 268468224

                // pick title and body from whichever source present
                val n = notificationType.message.notification;
                // Fields from notification take priority. Title and body each fall back to the data
                // map on their own, so they may come from different sources.
                val title = n?.title ?: notificationType.message.data["title"] as String?
                val body  = n?.body  ?: notificationType.message.data["body"]  as String?
                if (title.isNullOrEmpty() || body.isNullOrEmpty()) return

                // Request code 1998 is used only by the push content intent.
                val pendingIntent = PendingIntent.getActivity(context, 1998, contentIntent, 201326592)

                // Push uses its own channel, whose ID and name come from string resources, not the
                // default channel the other branches share.
                val notification = NotificationBuilder(context, context.getString(R.string.push_channel_id))
                    .setSmallIcon(R.mipmap.ic_notification)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setStyle(PushNotificationStyle(0))
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setSound(RingtoneManager.getDefaultUri(2))
                    .build()

                // The channel is created after build but before notify, which is enough because
                // the channel only has to exist when the notification is posted.
                val notificationManager = NotificationManagerProvider.getNotificationManager(context)

                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannels.prepare()
                    notificationManager.createNotificationChannel(
                        NotificationChannels.channel(context.getString(R.string.push_channel_id), context.getString(R.string.push_channel_name))
                    )
                }

                // Every push is posted under ID 0, so a newer push replaces the one still showing
                // instead of stacking, and no cancel is needed first.
                notificationManager.notify(0, notification)
            }
        }
    }

    /**
     * Each call returns a new ContextLoader over this helper's context.
     */
    override fun build(registry: LoaderRegistry): Loader {
        return ContextLoader(context, 0)
    }
}
