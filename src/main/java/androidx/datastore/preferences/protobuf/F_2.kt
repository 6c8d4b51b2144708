package androidx.datastore.preferences.protobuf

import java.io.IOException

/** A protocol message could not be parsed (protobuf's InvalidProtocolBufferException). */
open class F_2(message: String?) : IOException(message)
