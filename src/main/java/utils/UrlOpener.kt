/*
 * open fires ACTION_VIEW on the parsed URL, so any app handling that scheme may answer; showToast
 * always uses the short duration.
 */
package utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

object UrlOpener {

    /** Opens [url] in the browser. */
    fun open(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
