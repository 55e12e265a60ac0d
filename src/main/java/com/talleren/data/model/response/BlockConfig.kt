/*
 * Describes one configuration block (banners, two lists of game ids, style and flag integers, and
 * time strings) and copies it through an Android Parcel. writeToParcel puts the fields into the
 * parcel in constructor order. The nested Creator, exposed as CREATOR, reads them back in the same
 * order and rebuilds the object. The two sides must stay in lockstep: adding, removing or moving a
 * field on only one side makes every later read take the wrong value. Each banner is written and
 * read by BannerResp's own parcel code.
 */
package com.talleren.data.model.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BlockConfig(
    var bannerResp: List<BannerResp>? = listOf(),
    val blockName: String = "",
    val blockParam: String = "",
    val blockPic: String = "",
    val carousel: Int = 0,
    val clientType: String = "",
    val columnStyle: Int = 0,
    val endTime: String = "",
    val gameCategoryJSRsp: String? = null,
    val gameIndexIds: List<Int>? = listOf(),
    val gameItemsIds: List<Int>? = listOf(),
    val id: Int = 0,
    val pagination: String = "",
    val productId: String = "",
    val productName: String = "",
    val remark: String? = null,
    val rowStyle: Int = 0,
    val showViewAll: Int = 0,
    val sort: Int? = 0,
    val startTime: String? = null,
    val status: Int = 0,
    val themePic: String = "",
    val type: Int = 0,
    val updateTime: String? = null,
    val updater: String? = null
) : Parcelable {

    // Nullable values are preceded by a presence flag (0 = null, 1 = present); lists then carry their size.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets Kotlin smart-cast the mutable property to non-null for the loop
        // below.
        val bannerResp = bannerResp
        if (bannerResp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bannerResp.size)
            for (resp in bannerResp) {
                // Each banner is written inline with no separator, so its layout must match what
                // BannerResp.CREATOR reads back at the matching step.
                resp.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(blockName)
        parcel.writeString(blockParam)
        parcel.writeString(blockPic)
        parcel.writeInt(carousel)
        parcel.writeString(clientType)
        parcel.writeInt(columnStyle)
        parcel.writeString(endTime)
        // Nullable strings get no presence flag, because the Parcel string encoding already
        // records null on its own.
        parcel.writeString(gameCategoryJSRsp)
        val gameIndexIds = gameIndexIds
        if (gameIndexIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gameIndexIds.size)
            for (number in gameIndexIds) {
                parcel.writeInt(number)
            }
        }
        val gameItemsIds = gameItemsIds
        if (gameItemsIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gameItemsIds.size)
            for (number in gameItemsIds) {
                parcel.writeInt(number)
            }
        }
        parcel.writeInt(id)
        parcel.writeString(pagination)
        parcel.writeString(productId)
        parcel.writeString(productName)
        parcel.writeString(remark)
        parcel.writeInt(rowStyle)
        parcel.writeInt(showViewAll)
        // Example: sort = 5 writes 1 and then 5, while a null sort writes only 0. The reader below
        // relies on exactly this.
        val sort = sort
        if (sort == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sort)
        }
        parcel.writeString(startTime)
        parcel.writeInt(status)
        parcel.writeString(themePic)
        parcel.writeInt(type)
        parcel.writeString(updateTime)
        parcel.writeString(updater)
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BlockConfig> {
        override fun createFromParcel(parcel: Parcel): BlockConfig {
            // Example: two banners arrive as 1, then 2, then two banner records. An empty list
            // arrives as 1 then 0 and becomes an empty ArrayList, not null.
            val bannerResp: ArrayList<BannerResp>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<BannerResp>(size).apply {
                    repeat(size) { add(BannerResp.CREATOR.createFromParcel(parcel)) }
                }
            }
            // The writer never writes null for these fields. A null here means the read position
            // has drifted from the write order, and !! then throws NullPointerException.
            val blockName = parcel.readString()!!
            val blockParam = parcel.readString()!!
            val blockPic = parcel.readString()!!
            val carousel = parcel.readInt()
            val clientType = parcel.readString()!!
            val columnStyle = parcel.readInt()
            val endTime = parcel.readString()!!
            val gameCategoryJSRsp = parcel.readString()
            val gameIndexIds: ArrayList<Int>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Int>(size).apply {
                    repeat(size) { add(parcel.readInt()) }
                }
            }
            val gameItemsIds: ArrayList<Int>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Int>(size).apply {
                    repeat(size) { add(parcel.readInt()) }
                }
            }
            val id = parcel.readInt()
            val pagination = parcel.readString()!!
            val productId = parcel.readString()!!
            val productName = parcel.readString()!!
            val remark = parcel.readString()
            val rowStyle = parcel.readInt()
            val showViewAll = parcel.readInt()
            // Any nonzero flag counts as present. This matches the 1 that writeToParcel writes
            // before a non-null sort.
            val sort: Int? = if (parcel.readInt() != 0) parcel.readInt() else null
            val startTime = parcel.readString()
            val status = parcel.readInt()
            val themePic = parcel.readString()!!
            val type = parcel.readInt()
            val updateTime = parcel.readString()
            val updater = parcel.readString()
            // The arguments are positional, so they must follow the constructor's parameter order
            // and not just the read order.
            return BlockConfig(
                bannerResp,
                blockName,
                blockParam,
                blockPic,
                carousel,
                clientType,
                columnStyle,
                endTime,
                gameCategoryJSRsp,
                gameIndexIds,
                gameItemsIds,
                id,
                pagination,
                productId,
                productName,
                remark,
                rowStyle,
                showViewAll,
                sort,
                startTime,
                status,
                themePic,
                type,
                updateTime,
                updater
            )
        }

        /**
         * Returns an array of the requested size with every slot null, which the caller fills.
         */
        override fun newArray(size: Int): Array<BlockConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlockConfig> = Creator()
    }
}
