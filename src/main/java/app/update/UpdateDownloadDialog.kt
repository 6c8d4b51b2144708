/*
 * Shows the update-download layout in a dialog. Because setCancelable(false) is set, back presses
 * and outside taps do not close it, so it stays until code dismisses it.
 */
package app.update

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import com.ai.chat5.R

/**
 * Shown while a flexible update downloads.
 */
class UpdateDownloadDialog(activity: Activity, themeResId: Int, kind: Int) : Dialog(activity, themeResId) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chatui_dialog_update_download)
        setCancelable(false)
    }
}
