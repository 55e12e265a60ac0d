/*
 * Holds one game block's layout settings (a block list, a category id, icon strings, pagination
 * and three sort values) and carries them between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * exactly that order, so the two must change together. CREATOR builds instances through that
 * constructor.
 */
package com.talleren.data.model.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GameBlockData(
    val blockConfig: List<BlockConfig> = ArrayList(),
    val categoryIdFirst: Int = 0,
    val iconH5: String = "",
    val iconH5V2: String = "",
    val iconAndroidV3: String = "",
    val iconPc: String = "",
    val iconPcHide: String = "",
    val pagination: String = "",
    val sortH5: Int = 0,
    val sortH5V2: Int = 0,
    val sortPc: Int = 0
) : Parcelable {
    // The block list is stored as its size followed by each entry, without null markers
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { BlockConfig.CREATOR.createFromParcel(parcel) },
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * The order must mirror the constructor; for example, two blocks are written as the count 2,
     * then each block's fields, then categoryIdFirst onward.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(blockConfig.size)
        for (config in blockConfig) {
            config.writeToParcel(parcel, flags)
        }
        parcel.writeInt(categoryIdFirst)
        // These strings are non-null properties, which the constructor's readString()!! calls
        // depend on.
        parcel.writeString(iconH5)
        parcel.writeString(iconH5V2)
        parcel.writeString(iconAndroidV3)
        parcel.writeString(iconPc)
        parcel.writeString(iconPcHide)
        parcel.writeString(pagination)
        parcel.writeInt(sortH5)
        parcel.writeInt(sortH5V2)
        parcel.writeInt(sortPc)
    }

    /**
     * Zero, since no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GameBlockData> {
        override fun createFromParcel(parcel: Parcel): GameBlockData {
            return GameBlockData(parcel)
        }

        /**
         * Entries start as null until filled.
         */
        override fun newArray(size: Int): Array<GameBlockData?> {
            return arrayOfNulls(size)
        }
    }
}
