/*
 * Holds a nullable fid and auth token and compares instances by value: equals and hashCode both
 * use the two fields, treating null as a value of its own, and toString prints both fields.
 */
package app.analytics2

/** Data class holding Firebase installation id and token.  */
class InstallationId(val fid: String?, val authToken: String?) {
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is InstallationId) {
            return false
        }
        val that = o
        // Two null fids count as equal, while a null fid against a non-null one does not.
        if (if (fid != null) fid != that.fid else that.fid != null) {
            return false
        }
        return if (authToken != null) authToken == that.authToken else that.authToken == null
    }

    override fun hashCode(): Int {
        // A null field adds 0 to the hash, so instances that equals treats as equal, such as two
        // with both fields null, get the same hash.
        var result = if (fid != null) fid.hashCode() else 0
        result = 31 * result + if (authToken != null) authToken.hashCode() else 0
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("FirebaseInstallationId(fid=")
        sb.append(fid)
        sb.append(", authToken=")
        sb.append(authToken)
        sb.append(")")
        return sb.toString()
    }
}
