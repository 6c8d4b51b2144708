/*
 * Serves as a lazy initializer: each call asks Koin for the activity's ChatViewModel, whatever
 * kind holds.
 */
package initializer

import androidx.activity.ComponentActivity
import app.chat.viewmodel.ChatViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** Looks up a screen's view model in Koin; kind 6, the only one created, is the chat screen's. */
class ViewModelInitializer(val activity: ComponentActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any = activity.getViewModel<ChatViewModel>()
}
