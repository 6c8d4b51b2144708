/*
 * A parcelable language row, written and read field by field in a fixed order: code, name, flag
 * id, then the two flags as ints. createFromParcel must read in exactly the order writeToParcel
 * writes. Changing or adding a field on one side alone would shift every later value.
 */
package com.ai.chat5.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

/**
 * One row of the language lists. isDefault marks the device language, isChoose the tapped one; both
 * are changed in place on the shared catalogue items.
 */
data class LanguageItem(
    val code: String,
    val name: String,
    @DrawableRes val flagId: Int,
    var isDefault: Boolean = false,
    var isChoose: Boolean = false,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LanguageItem> = Creator()
    }

    class Creator : Parcelable.Creator<LanguageItem> {
        override fun createFromParcel(parcel: Parcel): LanguageItem {
            return LanguageItem(
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<LanguageItem?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        dest.writeInt(flagId)
        // Flags are written as 1 or 0; reading treats any non-zero int as true.
        dest.writeInt(if (isDefault) 1 else 0)
        dest.writeInt(if (isChoose) 1 else 0)
    }
}
