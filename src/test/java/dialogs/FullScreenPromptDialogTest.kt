package dialogs

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FullScreenPromptDialogTest {

    @Test
    fun buttonRunsTheCallersActionAndCloses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var opened = false
        val dialog = FullScreenPromptDialog().also {
            it.onClick = { opened = true }
            it.show(activity.supportFragmentManager, FullScreenPromptDialog::class.java.canonicalName)
        }
        shadowOf(Looper.getMainLooper()).idle()

        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(opened)
        assertTrue(dialog.dialog == null || !dialog.dialog!!.isShowing)
    }
}
