/*
 * Three singleton screen states made Parcelable: each object carries a static CREATOR bound to
 * itself, so unparcelling always yields that same object and writing stores nothing at all.
 */
package com.ai.chat5.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Which language screen is shown: the loading screen, the first list or the second list. Passed as
 * the "ARG_SCREEN_TYPE" extra.
 */
sealed class LanguageScreenType : Parcelable {
    object Loading : LanguageScreenType() {
        @JvmField
        val CREATOR = Creator(this)
    }

    object Lfo1 : LanguageScreenType() {
        @JvmField
        val CREATOR = Creator(this)
    }

    object Lfo2 : LanguageScreenType() {
        @JvmField
        val CREATOR = Creator(this)
    }

    override fun describeContents(): Int = 0

    // The objects carry no fields.
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    /** Reading one back gives the same object, so `is` checks keep working. */
    class Creator(private val instance: LanguageScreenType) : Parcelable.Creator<LanguageScreenType> {
        override fun createFromParcel(source: Parcel): LanguageScreenType = instance

        override fun newArray(size: Int): Array<LanguageScreenType?> = arrayOfNulls(size)
    }
}
