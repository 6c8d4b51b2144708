/*
 * Gathers an instrumentation report's fields, then save writes the feature names and timestamp as
 * JSON under the SDK's cache directory.
 */
package report

import com.facebook.FacebookSdk
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

enum class ReportType {
    Analysis,
}

/** An instrumentation report that save() writes as JSON into the app's instrument folder. */
class ReportItem {
    var type: ReportType? = null
    var timestamp: Long? = null
    var features: JSONArray? = null
    var fileName: String? = null

    fun save() {
        val name = fileName ?: return
        // JSONObject.put with a null value removes the key, so unset fields are left out of the
        // file.
        val json = JSONObject().put("feature_names", features).put("timestamp", timestamp)
        val dir = File(FacebookSdk.getApplicationContext().cacheDir, "instrument").apply { mkdirs() }
        // writeText replaces any report already saved under the same name.
        File(dir, name).writeText(json.toString())
    }
}
