/*
 * A non-instantiable helper that compares JSON objects by their string forms; a null first
 * argument throws.
 */
package app.json;

import org.json.JSONObject;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** Whether both objects have the same content; a null other is never equal. */
    public static boolean isEqual(JSONObject json, JSONObject other) {
        return other != null && json.toString().equals(other.toString());
    }
}
