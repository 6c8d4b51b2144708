package adevent

/** A failed ad request. */
class AdError(message: String?) : AdEvent(message)
