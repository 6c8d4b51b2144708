/*
 * A closed set of notification kinds: the three data-free kinds differ by class alone, while
 * API-lock and push carry what is shown; being sealed, a when over them needs no else branch.
 */
package app.notification.types

import com.google.firebase.messaging.RemoteMessage

/**
 * The kinds of notification NotificationHelper.showNotification posts.
 */
sealed class NotificationType

/** The lock-screen notification with a random LockScreenContent text and a full-screen intent. */
class DefaultNotification : NotificationType()

class ReminderNotification : NotificationType()

class PromoNotification : NotificationType()

/** A push whose title held ':'; cta is the push body, image its image url if any. */
class ApiLockNotification(val title: String, val cta: String, val image: String?) : NotificationType()

/** Any other push, shown from the message's own notification or data. */
class PushNotification(val message: RemoteMessage) : NotificationType()
