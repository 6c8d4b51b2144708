/*
 * EntityInsertAdapter inserts one entity: its type code chooses the INSERT statement in insert(),
 * and bind() fills that statement's placeholders from the matching model in column order. Its
 * companion holds static helpers that do not touch the database. They parse path-data strings into
 * PathSegment arrays and Path objects, pack durations into a Long whose low bit tells nanoseconds
 * from milliseconds, and record SDK features found in a stack trace, gated by
 * featureLoggingEnabled. Other helpers turn an SSLSession into a TlsHandshake, escape bytes
 * C-style and fill "%s" templates leniently.
 */
package app.chat.dao

import android.graphics.Path
import collect.ImmutableLists
import com.ai.chat5.ui.character.model.CharacterModel
import com.ai.chat5.ui.chat_history.model.MessageModel
import com.ai.chat5.ui.search.model.SearchHistoryModel
import com.facebook.FacebookSdk
import com.google.firebase.analytics.FirebaseAnalytics
import duration.DurationChecks
import duration.DurationDefaults
import duration.TimeScale
import duration.UnitConversions
import okhttp3.TlsVersion
import pathdata.PathSegment
import ranges.RangeUtils
import report.ReportItem
import report.ReportType
import sqlite.DatabaseConnection
import sqlite.DatabaseStatement
import tls.TlsCipher
import tls.TlsHandshake
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.logging.Level
import java.util.logging.Logger
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlin.jvm.internal.Intrinsics
import org.json.JSONArray

/**
 * The type given here must stay in step between insert() and bind(). For example, type 1 prepares
 * five placeholders, and bind() fills exactly five.
 */
class EntityInsertAdapter(@JvmField val type: Int) {

    companion object {
        @JvmField var analytics: FirebaseAnalytics? = null
        /**
         * While false, logFeatureFromStackTrace returns at once and records nothing.
         */
        @JvmField var featureLoggingEnabled: Boolean = false

        /**
         * Returns a new array of newLength: the first min(newLength, size) values are copied and
         * the rest stay 0. For example, [1,2,3] resized to 2 gives [1,2], and resized to 5 gives
         * [1,2,3,0,0].
         */
        @JvmStatic
        fun resizeFloats(newLength: Int, source: FloatArray): FloatArray {
            if (newLength < 0) throw IllegalArgumentException()
            val length = source.size
            if (length >= 0) {
                val copyLength = Math.min(newLength, length)
                val result = FloatArray(newLength)
                System.arraycopy(source, 0, result, 0, copyLength)
                return result
            }
            throw ArrayIndexOutOfBoundsException()
        }

        /**
         * Splits the string before each command letter and parses the numbers after the letter.
         * For "M10,20L5 5" this gives M with [10,20] and L with [5,5].
         */
        @JvmStatic
        fun parsePathSegments(pathData: String): Array<PathSegment> {
            val segments = ArrayList<PathSegment>()
            var end = 1
            var start = 0
            while (end < pathData.length) {
                // advance to the next command letter (the exponent marker e/E is not a command)
                while (end < pathData.length) {
                    val ch = pathData[end]
                    // A product of the two differences is zero or negative only when ch lies
                    // between the two bounds, so each test checks for a letter in A-Z or a-z.
                    if (((ch - 'Z') * (ch - 'A') <= 0 || (ch - 'z') * (ch - 'a') <= 0) && ch != 'e' && ch != 'E') {
                        break
                    }
                    end++
                }
                // Whitespace and control characters at both ends are trimmed. A segment that ends
                // up empty adds nothing.
                val segmentText = pathData.substring(start, end).trim { it <= ' ' }

                if (segmentText.isNotEmpty()) {
                    val segment = segmentText[0]
                    var values: FloatArray
                    if (segment != 'z' && segment != 'Z') {
                        try {
                            // The buffer is sized to the segment length, because each number takes
                            // at least one character. That makes the length an upper bound on the
                            // count.
                            FloatArray(segmentText.length).let { buffer ->
                                var numberStart = 1
                                val length = segmentText.length
                                var count = 0

                                while (numberStart < length) {
                                    var afterExponent = false
                                    var seenDot = false
                                    var endOfNumber = false
                                    var nextStartsHere = false

                                    var index = numberStart
                                    while (index < segmentText.length) {
                                        val c = segmentText[index]

                                        if (c != ' ') {
                                            if (c != 'E' && c != 'e') {
                                                when (c) {
                                                    ',' -> {
                                                        afterExponent = false
                                                        endOfNumber = true
                                                    }
                                                    '-' -> if (index != numberStart && !afterExponent) {
                                                        endOfNumber = true
                                                        afterExponent = false
                                                        nextStartsHere = true
                                                    } else afterExponent = false
                                                    '.' -> if (!seenDot) {
                                                        afterExponent = false
                                                        seenDot = true
                                                    } else {
                                                        nextStartsHere = true
                                                        afterExponent = false
                                                        endOfNumber = true
                                                    }
                                                    else -> afterExponent = false
                                                }
                                            } else {
                                                afterExponent = true
                                            }
                                        } else {
                                            afterExponent = false
                                            endOfNumber = true
                                        }

                                        if (endOfNumber) break
                                        index++
                                    }

                                    val from = numberStart
                                    numberStart = index

                                    // Empty tokens are skipped. In "10, 20", for example, the
                                    // space after the comma yields nothing.
                                    if (from < numberStart) {
                                        buffer[count++] = segmentText.substring(from, numberStart).toFloat()
                                    }

                                    // When the delimiter belongs to the next number ('-' or '.'),
                                    // scanning resumes on it. Otherwise the separator is skipped.
                                    if (nextStartsHere) {
                                        numberStart = index
                                    } else {
                                        numberStart = index + 1
                                    }
                                }

                                values = resizeFloats(count, buffer)
                            }
                        } catch (e: NumberFormatException) {
                            // The error message carries only the failing segment's text.
                            throw RuntimeException("error in parsing \"$segmentText\"", e)
                        }
                    } else {
                        values = FloatArray(0)
                    }

                    segments.add(PathSegment(segmentText[0], values))
                }

                start = end
                end++
            }

            // Catches a lone final command letter the loop never reached. In "M0,0z" the loop
            // stops once end reaches the length, so the trailing z is added here with no values.
            if (end - start == 1 && start < pathData.length) {
                segments.add(PathSegment(pathData[start], FloatArray(0)))
            }

            return segments.toTypedArray()
        }

        @JvmStatic
        fun createPath(pathData: String): Path {
            val path = Path()
            // Parsing runs before the try block. Its errors therefore keep the segment-level
            // message and are not rewrapped with the full path.
            val segments = parsePathSegments(pathData)

            try {
                PathSegment.appendToPath(segments, path)
                return path
            } catch (e: RuntimeException) {
                throw RuntimeException("Error in parsing $pathData", e)
            }
        }

        @JvmStatic
        fun copyPathSegments(pathSegments: Array<PathSegment>): Array<PathSegment> {
            // Each element is built through the PathSegment(PathSegment) constructor, so the
            // result is a new array.
            return Array(pathSegments.size) { i ->
                PathSegment(pathSegments[i])
            }
        }

        @JvmStatic
        fun encodeDurationRaw(value: Long): Long {
            val companion = DurationDefaults.companion
            val level = DurationChecks.level
            return (value shl 1) + 1L
        }

        @JvmStatic
        fun logFeatureFromStackTrace(t: Throwable?) {
            if (featureLoggingEnabled && t != null) {
                // The set keeps each feature name once, even when many stack frames match the same
                // feature.
                val results = HashSet<String>()

                for (item in t.stackTrace) {
                    val className = item.className
                    // The table is filled only while empty and under the SdkFeatureTable lock, so concurrent
                    // callers fill it once.
                    val featureToNameMap = synchronized(SdkFeatureTable) {
                        val map = SdkFeatureTable.classPrefixes
                        if (map.isEmpty()) {
                            map.put(SdkFeature.AAM, arrayOf("com.facebook.appevents.aam."))
                            map.put(SdkFeature.CodelessEvents, arrayOf("com.facebook.appevents.codeless."))
                            map.put(SdkFeature.CloudBridge, arrayOf("com.facebook.appevents.cloudbridge."))
                            map.put(SdkFeature.ErrorReport, arrayOf("com.facebook.internal.instrument.errorreport."))
                            map.put(SdkFeature.AnrReport, arrayOf("com.facebook.internal.instrument.anrreport."))
                            map.put(SdkFeature.PrivacyProtection, arrayOf("com.facebook.appevents.ml."))
                            map.put(SdkFeature.SuggestedEvents, arrayOf("com.facebook.appevents.suggestedevents."))
                            map.put(
                                SdkFeature.RestrictiveDataFiltering,
                                arrayOf("com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager")
                            )
                            map.put(SdkFeature.IntelligentIntegrity, arrayOf("com.facebook.appevents.integrity.IntegrityManager"))
                            map.put(SdkFeature.ProtectedMode, arrayOf("com.facebook.appevents.integrity.ProtectedModeManager"))
                            map.put(
                                SdkFeature.MACARuleMatching,
                                arrayOf("com.facebook.appevents.integrity.MACARuleMatchingManager")
                            )
                            map.put(
                                SdkFeature.BlocklistEvents,
                                arrayOf("com.facebook.appevents.integrity.BlocklistEventsManager")
                            )
                            map.put(
                                SdkFeature.FilterRedactedEvents,
                                arrayOf("com.facebook.appevents.integrity.RedactedEventsManager")
                            )
                            map.put(
                                SdkFeature.FilterSensitiveParams,
                                arrayOf("com.facebook.appevents.integrity.SensitiveParamsManager")
                            )
                            map.put(SdkFeature.EventDeactivation, arrayOf("com.facebook.appevents.eventdeactivation."))
                            map.put(SdkFeature.OnDeviceEventProcessing, arrayOf("com.facebook.appevents.ondeviceprocessing."))
                            map.put(SdkFeature.IapLogging, arrayOf("com.facebook.appevents.iap."))
                            map.put(SdkFeature.Monitoring, arrayOf("com.facebook.internal.logging.monitor"))
                            map.put(SdkFeature.GPSARATriggers, arrayOf("com.facebook.appevents.gps.ara.GpsARAManager"))
                            map.put(
                                SdkFeature.GPSPACAProcessing,
                                arrayOf("com.facebook.appevents.gps.pa.PACustomAudienceClient")
                            )
                            map.put(
                                SdkFeature.GPSTopicsObservation,
                                arrayOf("com.facebook.appevents.gps.topics.GpsTopicsManager")
                            )
                        }
                        map
                    }

                    // first feature whose class-name prefix matches, else Unknown
                    var feature = SdkFeature.Unknown
                    // When prefixes overlap, the map's iteration order decides which feature wins.
                    search@ for ((candidate, prefixes) in featureToNameMap) {
                        for (prefix in prefixes) {
                            if (className.startsWith(prefix)) {
                                feature = candidate
                                break@search
                            }
                        }
                    }

                    if (feature != SdkFeature.Unknown) {
                        // The preference is written once per matching frame, under a key built
                        // from the feature name.
                        FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", 0)
                            .edit()
                            .putString("FBSDKFeature$feature", "18.1.3")
                            .apply()

                        results.add(feature.toString())
                    }
                }

                // A report is written only when the SDK is initialized and at least one feature matched.
                // The timestamp is in epoch seconds and also names the file
                // "analysis_log_<seconds>.json".
                if (FacebookSdk.isInitialized() && results.isNotEmpty()) {
                    val jSONArray = JSONArray(results)
                    val now = System.currentTimeMillis() / 1000
                    val fileName = StringBuffer("analysis_log_").append(now.toString()).append(".json").toString()
                    val reportItem = ReportItem()
                    reportItem.type = ReportType.Analysis
                    reportItem.timestamp = now
                    reportItem.features = jSONArray
                    reportItem.fileName = fileName
                    reportItem.save()
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun toHandshake(sslSocketSession: SSLSession): TlsHandshake {
            // A missing cipher suite or protocol throws IllegalStateException. The NULL cipher
            // suites and the NONE protocol are treated as a failed handshake and reported as
            // IOException.
            val cipherSuiteString = sslSocketSession.cipherSuite
                ?: throw IllegalStateException("cipherSuite == null")
            if (cipherSuiteString == "TLS_NULL_WITH_NULL_NULL" || cipherSuiteString == "SSL_NULL_WITH_NULL_NULL") {
                throw IOException("cipherSuite == $cipherSuiteString")
            }
            val cipherSuite = TlsCipher.lookup.byName(cipherSuiteString)
            val tlsVersionString = sslSocketSession.protocol
                ?: throw IllegalStateException("tlsVersion == null")
            if ("NONE" == tlsVersionString) {
                throw IOException("tlsVersion == NONE")
            }
            val tlsVersion = TlsVersion.forJavaName(tlsVersionString)
            // An unverified peer yields an empty list instead of an exception. The list is computed here,
            // so the lambda passed below only returns it.
            val peerCertificatesList = try {
                val peerCertificates = sslSocketSession.peerCertificates
                if (peerCertificates != null) {
                    ImmutableLists.of(*Arrays.copyOf(peerCertificates, peerCertificates.size))
                } else {
                    emptyList()
                }
            } catch (e: SSLPeerUnverifiedException) {
                emptyList()
            }
            // Null local certificates, as when none were sent, become an empty list, like the peer
            // list.
            val localCertificates = sslSocketSession.localCertificates
            val localCertificatesList = if (localCertificates != null) {
                ImmutableLists.of(*Arrays.copyOf(localCertificates, localCertificates.size))
            } else {
                emptyList()
            }
            return TlsHandshake(tlsVersion, cipherSuite, localCertificatesList, { peerCertificatesList })
        }

        @JvmStatic
        fun toDurationInt(value: Int, timeUnit: TimeScale): Long {
            // For units up to SECONDS an Int always fits in nanoseconds: even the Int maximum in
            // seconds is about 2.1e18 ns. For example, 3 SECONDS gives 3_000_000_000 ns, shifted
            // left to 6_000_000_000 with low bit 0.
            return if (timeUnit <= TimeScale.SECONDS) {
                val nanos = UnitConversions.convert(value.toLong(), timeUnit, TimeScale.NANOSECONDS) shl 1
                val companion = DurationDefaults.companion
                val level = DurationChecks.level
                nanos
            } else {
                toDurationLong(value.toLong(), timeUnit)
            }
        }

        @JvmStatic
        fun toDurationLong(value: Long, timeUnit: TimeScale): Long {
            // The constant bound is converted into the caller's unit. Values inside ±converted are
            // stored as nanoseconds, and larger ones fall back to milliseconds.
            val converted = UnitConversions.convert(4611686018426999999L, TimeScale.NANOSECONDS, timeUnit)
            return if (-converted <= value && value <= converted) {
                // For example, 10 MILLISECONDS is 10_000_000 ns, stored as 20_000_000 with low bit
                // 0.
                val nanos = UnitConversions.convert(value, timeUnit, TimeScale.NANOSECONDS) shl 1
                val companion = DurationDefaults.companion
                val level = DurationChecks.level
                nanos
            } else {
                // Out-of-range values are converted to milliseconds and passed through
                // RangeUtils.coerce, then tagged with low bit 1.
                encodeDurationRaw(
                    RangeUtils.coerce(TimeScale.MILLISECONDS.timeUnit.convert(value, timeUnit.timeUnit))
                )
            }
        }

        @JvmStatic
        fun escapeBytesToString(bytes: ByteString): String {
            val sb = StringBuilder(bytes.size())

            for (i in 0 until bytes.size()) {
                val byte = bytes.byteAt(i)

                // Does the byte have a C escape sequence?
                when (byte) {
                    '\"'.code.toByte() -> sb.append("\\\"")
                    '\''.code.toByte() -> sb.append("\\'")
                    '\\'.code.toByte() -> sb.append("\\\\")
                    '\u0007'.code.toByte() -> sb.append("\\a")
                    '\b'.code.toByte() -> sb.append("\\b")
                    '\u000c'.code.toByte() -> sb.append("\\f")
                    '\n'.code.toByte() -> sb.append("\\n")
                    '\r'.code.toByte() -> sb.append("\\r")
                    '\t'.code.toByte() -> sb.append("\\t")
                    '\u000b'.code.toByte() -> sb.append("\\v")
                    else -> {
                        // Is this character printable under 7-bit ASCII?
                        if (byte >= 0x20 && byte <= 0x7e) {
                            sb.append(byte.toInt().toChar())
                        } else {
                            // Do the octal equivalent.
                            sb.append('\\')
                            // Bytes are signed, and toInt() sign-extends them, but the masks keep
                            // only the low eight bits. So byte -1 (0xFF) becomes "\377".
                            sb.append((((byte.toInt() ushr 6) and 0x03) + '0'.code).toChar())
                            sb.append((((byte.toInt() ushr 3) and 0x07) + '0'.code).toChar())
                            sb.append((((byte.toInt() ushr 0) and 0x07) + '0'.code).toChar())
                        }
                    }
                }
            }
            return sb.toString()
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun lenientFormat(template: String, vararg args: Any?): String {
            // replace every argument in place by its string form, tolerating a failing toString()
            val values = args as Array<Any?>
            for (index in values.indices) {
                val arg = values[index]
                values[index] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        val objectToString =
                            "${arg.javaClass.name}@${Integer.toHexString(System.identityHashCode(arg))}"
                        Logger.getLogger("com.google.common.base.Strings")
                            .logp(
                                Level.WARNING,
                                "com.google.common.base.Strings",
                                "lenientToString",
                                "Exception during lenientFormat for $objectToString",
                                e
                            )
                        "<$objectToString threw ${e.javaClass.name}>"
                    }
                }
            }

            // start substituting the arguments into the '%s' placeholders
            val builder = StringBuilder(template.length + 16 * args.size)
            var templateStart = 0
            var i = 0
            // Each "%s" takes the next argument in order. The loop stops when the arguments run
            // out or no placeholder is left.
            while (i < args.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(args[i++])
                templateStart = placeholderStart + 2
            }
            // The rest of the template is copied as is, so unused placeholders stay literal. For
            // example, ("a %s b %s", 1) gives "a 1 b %s".
            builder.append(template, templateStart, template.length)

            // if we run out of placeholders, append the extra args in square braces
            if (i < args.size) {
                // For example, ("x %s", 1, 2, 3) gives "x 1 [2, 3]".
                builder.append(" [")
                builder.append(args[i++])
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(args[i++])
                }
                builder.append(']')
            }

            return builder.toString()
        }
    }

    /**
     * Values are bound by position, in the column order of the matching INSERT in insert().
     * Booleans are bound as 1 or 0.
     */
    fun bind(statement: DatabaseStatement, any: Any) {
        when (type) {
            0 -> {
                val m = any as CharacterModel
                statement.bindLong(1, m.characterId.toLong())
                statement.bindLong(2, m.numberOfPicks.toLong())
                statement.bindLong(3, m.avatar.toLong())
                statement.bindLong(4, m.name.toLong())
                statement.bindLong(5, m.role.toLong())
                statement.bindLong(6, (if (m.sex) 1L else 0L))
                statement.bindLong(7, m.introduce.toLong())
                statement.bindLong(8, m.story.toLong())
                statement.bindLong(9, m.openingLine.toLong())
                statement.bindLong(10, m.suggested1.toLong())
                statement.bindLong(11, m.suggested2.toLong())
                statement.bindLong(12, m.suggested3.toLong())
            }
            // Five values fill the five placeholders of the messages INSERT. The content is bound
            // as text and the other fields as longs.
            1 -> {
                val m = any as MessageModel
                statement.bindLong(1, m.messageId.toLong())
                statement.bindLong(2, m.characterOwnerId.toLong())
                statement.bindText(3, m.content)
                statement.bindLong(4, (if (m.isUser) 1L else 0L))
                statement.bindLong(5, m.timestamp.toLong())
            }

            else -> {
                val s = any as SearchHistoryModel
                statement.bindLong(1, s.id.toLong())
                statement.bindText(2, s.name)
            }
        }
    }

    fun insert(connection: DatabaseConnection, entity: Any?) {
        // A null entity is ignored, and no statement is prepared.
        if (entity == null) {
            return
        }

        val sql: String = when (type) {
            // With OR IGNORE, a row that breaks a constraint, such as an existing characterId, is
            // skipped and the existing row is kept.
            0 -> "INSERT OR IGNORE INTO `characters` (`characterId`,`numberOfPicks`,`avatar`,`name`,`role`,`sex`,`introduce`,`story`,`openingLine`,`suggested1`,`suggested2`,`suggested3`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
            // nullif(?, 0) turns an id of 0 into NULL. For an INTEGER PRIMARY KEY column, SQLite
            // then assigns a new rowid. OR ABORT makes a conflicting row fail the statement.
            1 -> "INSERT OR ABORT INTO `messages` (`messageId`,`characterOwnerId`,`content`,`isUser`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?)"
            else -> "INSERT OR REPLACE INTO `search_history` (`id`,`name`) VALUES (nullif(?, 0),?)"
        }

        // use() closes the statement even when bind() or step() throws.
        connection.prepare(sql).use { statement ->
            bind(statement, entity)
            statement.step()
        }
    }
}
