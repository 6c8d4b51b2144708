/*
 * Maps each language screen type to its activity and starts it with the type attached.
 */
package navigation

import android.app.Activity
import android.content.Intent
import com.ai.chat5.data.model.LanguageScreenType
import com.ai.chat5.ui.language.Language1Activity
import com.ai.chat5.ui.language.Language2Activity
import com.ai.chat5.ui.language.LanguageLoadingActivity

/**
 * Opens the language screen of the given type, passing the type as "ARG_SCREEN_TYPE".
 */
object ScreenNavigator {
    fun open(activity: Activity, screenType: LanguageScreenType) {
        // The when has no else branch, so adding a LanguageScreenType subclass stops this from
        // compiling until it is given an activity.
        val clazz = when (screenType) {
            is LanguageScreenType.Lfo1 -> Language1Activity::class.java
            is LanguageScreenType.Lfo2 -> Language2Activity::class.java
            is LanguageScreenType.Loading -> LanguageLoadingActivity::class.java
        }
        // putExtra with an object requires the type to be Serializable or Parcelable.
        activity.startActivity(Intent(activity, clazz).putExtra("ARG_SCREEN_TYPE", screenType))
    }
}
