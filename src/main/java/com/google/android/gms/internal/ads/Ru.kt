package com.google.android.gms.internal.ads

import android.adservices.topics.Topic

/** The topics of a topics response. */
typealias Ru = List<Topic>
