package f8

/** Marks a reusable continuation slot that another thread has claimed. */
object a_2 {
    @JvmField
    val d = Any()
}
