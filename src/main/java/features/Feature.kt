package features

/** A feature that a device may or may not support. */
interface Feature
