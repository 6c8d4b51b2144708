package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/** The lifecycle-runtime-ktx helpers under their shortened name; e is an owner's lifecycleScope. */
object U_2 {
    @JvmStatic
    fun e(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope
}
