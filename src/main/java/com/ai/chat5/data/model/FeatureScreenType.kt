/*
 * A parcelable sealed hierarchy of two singleton objects, each with a CREATOR bound to itself.
 * Nothing is written to the parcel. Which object comes back is decided by the CREATOR looked up
 * for the written class, and it returns that same instance. So identity, and with it `is` checks
 * and equality, survives a round trip.
 */
package com.ai.chat5.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Which interest screen is shown. Passed as the "ARG_SCREEN_TYPE" extra.
 */
sealed class FeatureScreenType : Parcelable {
    object Feature1 : FeatureScreenType() {
        @JvmField
        val CREATOR = Creator(this)
    }

    object Feature2 : FeatureScreenType() {
        @JvmField
        val CREATOR = Creator(this)
    }

    override fun describeContents(): Int = 0

    // The objects carry no fields.
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    /** Reading one back gives the same object, so `is` checks keep working. */
    class Creator(private val instance: FeatureScreenType) : Parcelable.Creator<FeatureScreenType> {
        override fun createFromParcel(source: Parcel): FeatureScreenType = instance

        override fun newArray(size: Int): Array<FeatureScreenType?> = arrayOfNulls(size)
    }
}
