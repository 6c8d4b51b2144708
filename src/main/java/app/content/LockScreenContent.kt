/*
 * Paired title and body string resources for the lock-screen texts, with three fixed entries.
 */
package app.content

import androidx.annotation.StringRes
import com.ai.chat5.R

/**
 * Texts of the lock-screen notification and screen; one is picked at random each time.
 */
object LockScreenContent {

    class Item(@StringRes val titleRes: Int, @StringRes val bodyRes: Int)

    /**
     * Each title stays paired with its body in one Item, so a random pick never mixes texts from
     * different entries.
     */
    val items = listOf(
        Item(R.string.lock_content_title_1, R.string.lock_content_body_1),
        Item(R.string.lock_content_title_2, R.string.lock_content_body_2),
        Item(R.string.lock_content_title_3, R.string.lock_content_body_3),
    )
}
