package c6

/** Qualifies the Lightweight executor. */
@Retention(AnnotationRetention.RUNTIME)
annotation class c_2
