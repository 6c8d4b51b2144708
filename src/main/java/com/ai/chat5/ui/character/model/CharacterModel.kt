/*
 * Describes one character by integer fields and a boolean, and makes it Parcelable so it can pass
 * through Intents and Bundles. writeToParcel writes the twelve fields in declaration order, and
 * Creator.createFromParcel reads them back in that same order, so the two must change together.
 */
package com.ai.chat5.ui.character.model

import android.os.Parcel
import android.os.Parcelable

data class CharacterModel(
    val characterId: Int,
    val numberOfPicks: Int,
    val avatar: Int,
    val name: Int,
    val role: Int,
    val sex: Boolean,
    val introduce: Int,
    val story: Int,
    val openingLine: Int,
    val suggested1: Int,
    val suggested2: Int,
    val suggested3: Int
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CharacterModel> = Creator()
    }

    class Creator : Parcelable.Creator<CharacterModel> {
        override fun createFromParcel(parcel: Parcel): CharacterModel {
            return CharacterModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        /**
         * Returns an all-null array of the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<CharacterModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(characterId)
        dest.writeInt(numberOfPicks)
        dest.writeInt(avatar)
        dest.writeInt(name)
        dest.writeInt(role)
        // The boolean is stored as 1 or 0; on reading, any nonzero value becomes true.
        dest.writeInt(if (sex) 1 else 0)
        dest.writeInt(introduce)
        dest.writeInt(story)
        dest.writeInt(openingLine)
        dest.writeInt(suggested1)
        dest.writeInt(suggested2)
        dest.writeInt(suggested3)
    }

}
