/*
 * Runs one session logging step, picked by the mode given at construction. Mode 0 only hands a
 * mode-1 copy of itself to the owner's workers queue. Mode 1 writes the timestamp and activity
 * name to the controller's log store. Any other mode, which the Context constructor sets, updates
 * the shared SessionState: it starts a first session, ends and restarts one after the timeout, or
 * counts activity within the current one.
 */
package app.analytics2

import android.content.Context
import app.logging.LogStore
import app.session.SessionData
import app.session.SessionState
import app.session.SessionStore
import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettingsManager

class SessionLogTask : Runnable {
    /**
     * Typed as Any because it is a SessionOwner in modes 0 and 1 and a Context otherwise; run
     * casts it by mode, so the mode and owner type must match.
     */
    private val owner: Any
    private val timestamp: Long
    private val activityName: String
    private val mode: Int

    constructor(
        sessionLogger: SessionOwner,
        timestamp: Long,
        activityName: String,
        mode: Int
    ) {
        this.mode = mode
        this.owner = sessionLogger
        this.timestamp = timestamp
        this.activityName = activityName
    }

    constructor(context: Context, activityName: String, timestamp: Long) {
        mode = 2
        this.timestamp = timestamp
        this.activityName = activityName
        owner = context
    }

    override fun run() {
        when (mode) {
            0 -> {
                (owner as SessionOwner).workers.queue.submit(SessionLogTask(owner, timestamp, activityName, 1))
            }
            1 -> {
                val sessionLogger: SessionOwner = owner as SessionOwner
                val eventCountProcessor = sessionLogger.controller
                // A null handler is treated as inactive, so the write still happens.
                val handler = eventCountProcessor.handler
                // Nothing is written while the handler is active
                if (handler == null || !handler.active.get()) {
                    (eventCountProcessor.logs.store as LogStore).write(timestamp, activityName)
                }
            }

            else -> {
                val anonId =
                    SessionState.sessionId
                val context = owner as Context
                val currentSessionStart = SessionState.current?.startTime

                if (SessionState.current == null) {
                    // No session yet
                    SessionState.current = SessionData(timestamp, null)
                    SessionStore.start(context, activityName, anonId)
                } else if (currentSessionStart != null) {
                    val interval = timestamp - currentSessionStart
                    val sessionInfo = FetchedAppSettingsManager.getAppSettingsWithoutQuery(
                        FacebookSdk.getApplicationId()
                    )
                    // The fetched timeout is in seconds and defaults to 60 when there are no
                    // settings, giving 60000 ms; a gap of 75000 ms then starts a new session.
                    val sessionTimeout = (sessionInfo?.sessionTimeoutInSeconds ?: 60) * 1000
                    // The old session is passed to end before SessionState.current is replaced, so
                    // the replacement has to come last.
                    if (interval > sessionTimeout) {
                        //Start new session when meets timeout
                        SessionStore.end(activityName, SessionState.current, SessionState.sessionId)
                        SessionStore.start(context, activityName, SessionState.sessionId)
                        SessionState.current = SessionData(timestamp, null)
                    } else if (interval > 1000) {
                        // Same Session
                        SessionState.current?.run {
                            // Only gaps above 1000 ms and within the timeout raise the count; an
                            // 800 ms gap leaves it as it is.
                            count++
                        }
                    }
                }

                SessionState.current?.run {
                    // Each run moves startTime to this event, so the next interval is measured
                    // from the last event, not from the start of the session.
                    startTime = timestamp
                }

                SessionState.current?.flush()
            }
        }
    }
}
