package report

import com.facebook.s_2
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
        val json = JSONObject().put("feature_names", features).put("timestamp", timestamp)
        val dir = File(s_2.a().cacheDir, "instrument").apply { mkdirs() }
        File(dir, name).writeText(json.toString())
    }
}
