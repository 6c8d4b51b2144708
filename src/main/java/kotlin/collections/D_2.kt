package kotlin.collections

/** The empty set; a is its one instance. */
class D_2 private constructor() : Set<Nothing> by emptySet() {
    companion object {
        @JvmField
        val a = D_2()
    }
}
