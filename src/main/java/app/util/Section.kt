package app.util

/** The section of a Conversions API event (the SDK's ConversionsAPISection). */
typealias Section = com.facebook.appevents.cloudbridge.ConversionsAPISection
