package com.talleren.data.model.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * One banner of a block config: its picture, where a tap leads (subCategory with redirectLink, or
 * a game by gameId with jumpJson). Written to and read from a Parcel in field order.
 */
@Keep
data class BannerResp(
    val picId: String? = null,
    val redirectLink: String? = null,
    val subCategory: String? = null,
    val gameId: String? = null,
    val jumpJson: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(picId)
        parcel.writeString(redirectLink)
        parcel.writeString(subCategory)
        parcel.writeString(gameId)
        parcel.writeString(jumpJson)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BannerResp> {
            override fun createFromParcel(parcel: Parcel) = BannerResp(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int): Array<BannerResp?> = arrayOfNulls(size)
        }
    }
}
