/*
 * Wraps the Facebook SDK's SessionInfo: the start-time accessors read and write its last-event
 * time, the count is its interruption count, and flush writes it to disk.
 */
package app.session;

import com.facebook.appevents.internal.SessionInfo;

/**
 * The current app session (the SDK's SessionInfo).
 */
public final class SessionData {
    final SessionInfo info;

    public SessionData(long startTime, Long lastEventTime) {
        this.info = new SessionInfo(startTime, lastEventTime);
    }

    /** The time of the session's last event. */
    public Long getStartTime() {
        return info.getSessionLastEventTime();
    }

    public void setStartTime(Long time) {
        info.setSessionLastEventTime(time);
    }

    /** How often the session was interrupted; it only grows. */
    public int getCount() {
        return info.getInterruptionCount();
    }

    public void setCount(int count) {
        // The SDK only increments, so the count rises one step at a time and never falls: from 1,
        // setCount(3) increments twice and setCount(0) does nothing.
        while (info.getInterruptionCount() < count) {
            info.incrementInterruptionCount();
        }
    }

    public void flush() {
        info.writeSessionToDisk();
    }
}
