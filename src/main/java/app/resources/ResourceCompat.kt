package app.resources

import android.content.Context
import androidx.annotation.StringRes

object ResourceCompat {
    fun getString(context: Context, @StringRes id: Int): String = context.getString(id)
}
