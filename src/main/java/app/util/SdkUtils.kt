/*
 * Gathers independent static helpers on an abstract class whose subclasses supply the two
 * byte-string methods. None of the helpers calls another, except that the two RuleValue converters
 * each recurse into themselves for nested values. The others walk a RangeIndex between two keys,
 * check features and tracking rules, save credentials, scramble an Int and prepare cache
 * directories. The isEnabled flag is the only shared mutable state.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences

import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior

import java.io.File
import java.util.Collections

import features.Feature
import features.FeatureInfo
import features.FeatureRegistry
import settings.SdkSettings
import ranges.RangeIndex
import config.TrackingConfig
import text.Strings

abstract class SdkUtils
{

    // @Throws lets Java callers see the checked InvalidProtocolBufferException, which they must
    // catch or declare.
    @Throws(InvalidProtocolBufferException::class)
    abstract fun readString(
        start: Int,
        size: Int,
        bytes: ByteArray,
    ): String

    abstract fun encodeString(
        bytes: ByteArray,
        offset: Int,
        length: Int,
        text: String,
    ): Int

    companion object
    {
        // @JvmField exposes this to Java as a plain static field with no getter or setter.
        @JvmField
        var isEnabled = false

        // Walks from start toward end in greedy jumps. Each step takes the farthest key in the
        // current level that does not pass end and appends that key's value. Returns an empty list
        // when start equals end. Returns null when a level is missing or has no key in range.
        // Example: start 1, end 4, levels[1] keys {2, 3, 5}, levels[3] keys {4}: 5 is skipped,
        // then 3 and 4 are taken, giving two values.
        @JvmStatic
        fun collectRangeValues(index: RangeIndex<*>, start: Int, end: Int): List<Any>?
        {
            if (start == end)
                return emptyList()

            val isForward = end > start
            val result = java.util.ArrayList<Any>()
            var current = start

            while (if (isForward) current < end else current > end) {
                val levelMap = index.levels[current] ?: return null
                // Descending keys going forward and ascending keys going backward make the first
                // match the longest jump toward end.
                val keys: Iterable<Int> =
                    if (isForward) levelMap.descendingKeySet() else levelMap.keys

                var found = false
                for (key in keys) {
                    val inRange =
                        if (isForward) current + 1 <= key && key <= end
                        else end <= key && key < current
                    if (!inRange) continue
                    result += levelMap[key]!!
                    current = key
                    found = true
                    break
                }

                if (!found) return null
            }
            return result
        }

        // Returns true if any FeatureInfo named featureName is enabled or overridden, and the
        // HashSet counts each feature once. An unknown name throws RuntimeException rather than
        // returning false.
        @JvmStatic
        fun isFeatureEnabled(featureName: String): Boolean {
            // Reading the registry field initializes its class before the feature set is read.
            FeatureRegistry.feature
            val all = Collections.unmodifiableSet(FeatureInfo.allFeatures)
            val features = HashSet<Feature>()

            for (feature in all) {
                if ((feature as FeatureInfo).name == featureName) {
                    features.add(feature)
                }
            }

            if (features.isEmpty()) {
                throw RuntimeException("Unknown feature $featureName")
            }

            for (feature in features) {
                val info = feature as FeatureInfo
                if (info.isEnabled() || info.isOverridden()) {
                    return true
                }
            }

            return false
        }


        // Returns true only when three things hold: config is enabled, moduleId is not in
        // allowedIds (a null allowedIds counts as absent), and either moduleId <= rootModuleId or
        // config is not restricted. Example: enabled, restricted, moduleId 5, rootModuleId 3 gives
        // false.
        @JvmStatic
        fun isTrackable(
            config: TrackingConfig,
            moduleId: Int,
            rootModuleId: Int
        ): Boolean
        {
            val consentGranted = moduleId <= rootModuleId || !config.restricted

            val isIncluded = config.allowedIds?.contains(moduleId) ?: false

            return config.enabled && consentGranted && !isIncluded
        }

        // Saves only when all three credentials are non-null, storing each one via toString().
        // Otherwise nothing is written or logged, and earlier saved values stay. apply() writes to
        // disk asynchronously, so the method can return before the write is durable.
        @JvmStatic
        fun saveCloudBridgeCredentials(credentials: HashMap<String, Any?>)
        {
            val sharedPref: SharedPreferences =
                FacebookSdk.getApplicationContext()
                    .getSharedPreferences(
                        "com.facebook.sdk.CloudBridgeSavedCredentials",
                        Context.MODE_PRIVATE
                    )
                    ?: return
            val datasetID = credentials["dataset_id"]
            val url = credentials["endpoint"]
            val accessKey = credentials["access_key"]
            if (datasetID != null && url != null && accessKey != null) {
                val editor = sharedPref.edit()
                editor.putString("dataset_id", datasetID.toString())
                editor.putString("endpoint", url.toString())
                editor.putString("access_key", accessKey.toString())
                editor.apply()
                SdkSettings.log(
                    LoggingBehavior.APP_EVENTS,
                    "L3.d",
                    " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ",
                    datasetID,
                    url,
                    // the access key itself is kept out of the log
                    "****"
                )
            }
        }

        // The second multiply runs in Long and is truncated by toInt(). This keeps the same low 32
        // bits an Int multiply would give, so results match a pure 32-bit version. Zero maps to
        // zero at every step.
        @JvmStatic
        fun murmurScramble(data: Int): Int
        {
            val HASH_CONSTANT1 = -862048943
            val HASH_CONSTANT2: Long = 461845907
            val HASH_SHIFT: Int = 15

            return (Integer
                .rotateLeft(data * HASH_CONSTANT1, HASH_SHIFT)
                .toLong() * HASH_CONSTANT2)
                .toInt()
        }

        // An existing regular file at cacheKey is deleted so the directory can be made there. The
        // returned File, named by Strings.withSuffix from baseName and ".temp", is not itself
        // created.
        @JvmStatic
        fun getTempFile(cacheKey: String, baseName: String): File
        {
            var dir = File(cacheKey)
            if (dir.isFile) {
                dir.delete()
            }
            if (!dir.exists()) {
                dir.mkdirs()
            }

            val name = Strings.withSuffix(baseName, ".temp")
            return File(dir, name)
        }

        // Prepares the same directory as getTempFile but keeps baseName unchanged.
        @JvmStatic
        fun getFile(cacheKey: String, baseName: String): File
        {
            var dir = File(cacheKey)
            if (dir.isFile) {
                dir.delete()
            }
            if (!dir.exists()) {
                dir.mkdirs()
            }

            val name = baseName
            return File(dir, name)
        }

        // Returns index + 1 for index 0 to 2 and 1 otherwise. For example, 2 gives 3, while 5 or
        // -1 give 1.
        @JvmStatic
        fun findMatchingConstant(index: Int): Int {
            val values = intArrayOf(1, 2, 3)
            for (i in 0 until 3) {
                val current = values[i]
                if ((current - 1) == index) {
                    return current
                }
            }
            return values[0]
        }

        @JvmStatic
        fun convertFromEntity(e: StoredRuleValue?): RuleValue? {
            // A null entity gives RuleValue.UNDEFINED, which differs from the RuleValue.NULL that
            // wrapObject returns for null.
            if (e == null) return RuleValue.UNDEFINED

            // Cases 1 to 4 build the same types wrapObject uses for strings, numbers, booleans and
            // nested values. Any other type() - 1 throws.
            return when (e.type() - 1) {
                // A missing string gives the shared RuleValue.EMPTY_STRING, but missing numbers
                // and booleans give new values holding null.
                1 -> {
                    if (e.hasString()) StringValue(e.string()) else RuleValue.EMPTY_STRING
                }
                2 -> {
                    if (e.hasNumber()) NumberValue(e.number()) else NumberValue(null)
                }
                3 -> {
                    if (e.hasBoolean()) BooleanValue(e.boolean()) else BooleanValue(null)
                }
                4 -> {
                    // Arguments are converted recursively, so a null argument becomes
                    // RuleValue.UNDEFINED.
                    FunctionCallValue(
                        e.functionName(),
                        e.arguments().map { convertFromEntity(it) }
                    )
                }
                else -> throw IllegalArgumentException("Unknown type found. Cannot convert entity")
            }
        }

        // Long and Int are widened to Double, so longs beyond 2^53 in magnitude are rounded. Types
        // not listed, such as Float or arrays, throw IllegalArgumentException, including when
        // nested inside a map or list.
        @JvmStatic
        fun wrapObject(from: Any?): RuleValue?
        {
            return when (from) {
                null -> RuleValue.NULL
                is String -> StringValue(from)
                is Double ->
                    NumberValue(from)
                is Long ->
                    NumberValue(from.toDouble())
                is Int ->
                    NumberValue(from.toDouble())
                is Boolean ->
                    BooleanValue(from)
                is Map<*, *> -> {
                    val infoBundle =
                        MapValue()
                    from.keys.forEach {
                        // The value is wrapped before the null-key check, so a null key's value is
                        // dropped but can still throw. Keys become strings, so 1 and "1" give the
                        // same key.
                        val wrapped = wrapObject(from[it])
                        if (it != null)
                            infoBundle.put(it.toString(), wrapped)
                    }
                    infoBundle
                }
                is List<*> -> {
                    val result = ListValue()
                    from.forEach {
                        val wrapped = wrapObject(it)
                        result.set(result.length(), wrapped)
                    }
                    result
                }
                else -> throw IllegalArgumentException("Invalid value type")
            }
        }
    }
}
