/*
 * Null until set, and EventLogger's ?. call then logs nothing.
 */
package analytics

import com.google.firebase.analytics.FirebaseAnalytics

/** Holds the app's FirebaseAnalytics instance; EventLogger and the update flow log through it. */
object Analytics {
    var firebaseAnalytics: FirebaseAnalytics? = null
}
