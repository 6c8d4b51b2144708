/*
 * Completes a report upload: when the response carries no error and its JSON has success set to
 * true, the file of each report in validReports is deleted, otherwise the files stay on disk. Kind
 * 0 runs this behind a CrashGuard check keyed on ReportUploader, other kinds run it directly.
 */
package app.anr

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentUtility
import guard.CrashGuard
import org.json.JSONException
import report.ReportItem

class ReportUploadCallback(
    val validReports: List<ReportItem>,
    val kind: Int
) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        if (this.kind == 0) {
            if (CrashGuard.isObjectCrashing(ReportUploader::class.java)) {
                return
            }
            try {
                try {
                    // A missing success key makes getBoolean throw a JSONException, which is
                    // ignored, so the files are kept.
                    val success = (response.error == null
                            && response.jsonObject?.getBoolean("success") == true)

                    if (success) {
                        for (f in validReports) {
                            InstrumentUtility.deleteFile(f.fileName)
                        }
                    }
                } catch (e: JSONException) { //no op
                }
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(ReportUploader::class.java, e)
            }
            return
        }
        try {
            val success = (response.error == null
                    && response.jsonObject?.getBoolean("success") == true)

            if (success) {
                for (f in validReports) {
                    InstrumentUtility.deleteFile(f.fileName)
                }
            }
        } catch (e: JSONException) { //no op
        }
    }
}
