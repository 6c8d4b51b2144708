package c6

/** Qualifies the UiThread executor. */
@Retention(AnnotationRetention.RUNTIME)
annotation class d_2
