package androidx.lifecycle

/** LifecycleOwner under the short name ChatLauncher uses. */
typealias v_2 = LifecycleOwner
