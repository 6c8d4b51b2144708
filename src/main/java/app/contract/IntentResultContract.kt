/*
 * Subclasses build the launch Intent from an input and map a returned result code and Intent to an
 * output; getSynchronousResult defaults to null.
 */
package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract


abstract class IntentResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent
    open fun getSynchronousResult(context: Context, input: I): ActivityResultContract.SynchronousResult<O>? = null
    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
