/*
 * Checks the activity manager's processes in error state for an ANR that belongs to this app's
 * uid, records the main thread's current stack as a JSON array string, and saves it as an
 * instrument event. Calls share lastReportedStack, so an identical stack is saved only once in a
 * row, and a stack is saved only when isSDKRelatedThread accepts the main thread. CrashGuard gates
 * entry and receives any throwable.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import guard.CrashGuard
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray
import util.SizeLimitedCache

class AnrDetector {
    companion object {
        @JvmField
        val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
        @JvmField
        var lastReportedStack = ""
        @JvmStatic
        fun reportAnr(activityManager: ActivityManager?) {
            if (CrashGuard.isObjectCrashing(AnrDetector::class.java)) {
                return
            }
            try {
                // A null activity manager throws here; the Throwable catch hands it to CrashGuard
                // and nothing is saved.
                val processesInError = activityManager!!.processesInErrorState
                if (processesInError != null) {
                    for (aei in processesInError) {
                        if (aei.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                            if (aei.uid != myUid) {
                                continue
                            }
                            // The stack comes from this process's main thread at the moment of the
                            // scan, not from the error record.
                            val mainThread = Looper.getMainLooper().thread
                            val stackElements = mainThread.stackTrace
                            val stack = JSONArray()
                            for (item in stackElements) {
                                stack.put(item.toString())
                            }
                            val strStack = stack.toString()
                            // skip if it's the same as the last reported stack
                            if (strStack == lastReportedStack) {
                                continue
                            }
                            if (!InstrumentUtility.isSDKRelatedThread(mainThread)) {
                                continue
                            }
                            // The stack is recorded only after the isSDKRelatedThread check passes, so a stack
                            // skipped there is not treated as already reported.
                            lastReportedStack = strStack
                            val event = InstrumentData.Builder.build(aei.shortMsg, strStack)
                            event.save()
                        }
                    }
                }
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(AnrDetector::class.java, e)
            }
        }
        @JvmField
        val myUid: Int = Process.myUid()
        @JvmField
        val recentReports = SizeLimitedCache(16)
    }
}
