/*
 * Reads a string resource through the given Context, so the result follows that Context's locale.
 */
package app.resources

import android.content.Context

object ResourceCompat {
    fun getString(context: Context, resId: Int): String = context.getString(resId)
}
