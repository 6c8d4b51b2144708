package config

/** Whether tracking is on, whether it is restricted, and the module ids it leaves out. */
class TrackingConfig(
    @JvmField val enabled: Boolean,
    @JvmField val restricted: Boolean,
    @JvmField val allowedIds: Collection<Int>?,
)
