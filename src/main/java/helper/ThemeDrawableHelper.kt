/*
 * Loads drawables through AppCompat, which also inflates vector drawables on older platform
 * versions.
 */
package helper

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

object ThemeDrawableHelper {
    fun getDrawable(context: Context, resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)
}
