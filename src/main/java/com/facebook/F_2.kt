package com.facebook

/** What the SDK logs (the SDK's LoggingBehavior). */
typealias F_2 = LoggingBehavior
