package S7

/** Holds a value that another thread fills in. */
class NotificationWork {
    @JvmField
    var value: String? = null
}
