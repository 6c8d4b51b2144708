package adevent

/** An event of an ad request, with its message. */
open class AdEvent(@JvmField val message: String?)
