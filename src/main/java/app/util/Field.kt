package app.util

/** A custom-event field of a Conversions API event (the SDK's ConversionsAPICustomEventField). */
typealias Field = com.facebook.appevents.cloudbridge.ConversionsAPICustomEventField
