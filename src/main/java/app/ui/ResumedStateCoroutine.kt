/*
 * Implements a suspend function type with an empty body, so each call returns at once without
 * touching the activity or the scope.
 */
package app.ui

import com.ai.chat5.ui.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The block LifecycleResumeCoroutine repeats while MainActivity is RESUMED. The first commit names
 * no work for it (and nothing starts LifecycleResumeCoroutine), so it only holds the activity.
 */
class ResumedStateCoroutine(
    private val activity: MainActivity,
    private val scope: CoroutineScope,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(resumedScope: CoroutineScope) {
    }
}
