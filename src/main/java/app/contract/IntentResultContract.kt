package app.contract

import android.content.Context
import android.content.Intent

import com.facebook.appevents.p_2

abstract class IntentResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent
    /**
     * Defaults to null for every input; subclasses may override it.
     */
    open fun getSynchronousResult(context: Context, input: I): p_2? = null
    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
