package kotlin.text

/** l: startsWith. */
object r_2 {
    @JvmStatic
    fun l(text: String, prefix: String): Boolean = text.startsWith(prefix)
}
