/*
 * Immutable record of one game provider entry, with every field defaulting to zero or an empty
 * string, made Parcelable by hand. writeToParcel flattens the fields in constructor order, and
 * Creator.createFromParcel reads them back by position in that same order, so both lists must
 * always change together. CREATOR exposes the Creator to the Android framework.
 */
package com.talleren.data.model.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GameProvider(
    val id: Int = 0,
    val productId: String = "",
    val appGroup: String = "",
    val platformId: String = "",
    val platformName: String = "",
    val platformDisplayName: String = "",
    val gameKind: String = "",
    val gameId: String = "",
    val cagent: String = "",
    val giDesKey: String = "",
    val giSignKey: String = "",
    val giPassword: String = "",
    val currency: String = "",
    val createDate: String = "",
    val createBy: String = "",
    val flag: Int = 0,
    val sortNo: Int = 0,
    val ggr: Long = 0L,
    val logoUrl: String = "",
    val logoStatus: Int = 0,
    val gameLogoUrl: String = ""
): Parcelable{

    /**
     * Writes fields with no tags, so the parcel is purely positional. Adding, removing or
     * reordering a field here without the same change in createFromParcel shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(productId)
        dest.writeString(appGroup)
        dest.writeString(platformId)
        dest.writeString(platformName)
        dest.writeString(platformDisplayName)
        dest.writeString(gameKind)
        dest.writeString(gameId)
        dest.writeString(cagent)
        dest.writeString(giDesKey)
        dest.writeString(giSignKey)
        dest.writeString(giPassword)
        dest.writeString(currency)
        dest.writeString(createDate)
        dest.writeString(createBy)
        dest.writeInt(flag)
        dest.writeInt(sortNo)
        // ggr is the only Long, so it must be read back with readLong at this same position.
        dest.writeLong(ggr)
        dest.writeString(logoUrl)
        dest.writeInt(logoStatus)
        dest.writeString(gameLogoUrl)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameProvider> = Creator()
    }

    class Creator : Parcelable.Creator<GameProvider> {
        override fun createFromParcel(parcel: Parcel): GameProvider {
            // readString()!! never throws for parcels written by writeToParcel, because every
            // String field is non-null when written.
            return GameProvider(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<GameProvider?> {
            return arrayOfNulls(size)
        }
    }
}
