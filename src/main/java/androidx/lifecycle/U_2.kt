package androidx.lifecycle

/** e: the owner's lifecycle-bound coroutine scope (lifecycleScope). */
object U_2 {
    @JvmStatic
    fun e(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}
