/*
 * A fixed set of SDK feature constants, with Unknown as the last entry.
 */
package app.chat.dao

/** The Facebook SDK features whose classes a stack trace can point at. */
enum class SdkFeature {
    /**
     * Declaration order sets each constant's ordinal, so inserting or reordering entries changes
     * anything keyed by ordinal.
     */
    AAM,
    CodelessEvents,
    CloudBridge,
    ErrorReport,
    AnrReport,
    PrivacyProtection,
    SuggestedEvents,
    RestrictiveDataFiltering,
    IntelligentIntegrity,
    ProtectedMode,
    MACARuleMatching,
    BlocklistEvents,
    FilterRedactedEvents,
    FilterSensitiveParams,
    EventDeactivation,
    OnDeviceEventProcessing,
    IapLogging,
    Monitoring,
    GPSARATriggers,
    GPSPACAProcessing,
    GPSTopicsObservation,
    Unknown,
}
