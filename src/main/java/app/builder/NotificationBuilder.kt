/*
 * Aliases the compat notification builder and subclasses two compat styles; neither style reads
 * its kind argument.
 */
package app.builder

import androidx.core.app.NotificationCompat

typealias NotificationBuilder = NotificationCompat.Builder

/** The style of the notifications with a custom content view. */
class NotificationStyle(kind: Int) : NotificationCompat.DecoratedCustomViewStyle()

/** The style of push notifications: the body shown in full when expanded. */
class PushNotificationStyle(kind: Int) : NotificationCompat.BigTextStyle()
