// Stand-in for the MT push SDK's NotificationMessage (renamed com.brinomex; not served here): the
// fields of one notification, set through chained setters and passed in a Bundle.
package com.brinomex.privates.push.api

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class NotificationMessage() : Parcelable {
    var messageId: String? = null; private set
    var platform: Byte = 0; private set
    var platformMessageId: String? = null; private set
    var notificationId: Int = 0; private set
    var title: String? = null; private set
    var content: String? = null; private set
    var style: Int = 0; private set
    var bigText: String? = null; private set
    var inbox: Array<String>? = null; private set
    var defaults: Int = 0; private set
    var priority: Int = 0; private set
    var displayForeground: String? = null; private set
    var extras: Bundle? = null; private set

    fun setMessageId(v: String?) = apply { messageId = v }
    fun setPlatform(v: Byte) = apply { platform = v }
    fun setPlatformMessageId(v: String?) = apply { platformMessageId = v }
    fun setNotificationId(v: Int) = apply { notificationId = v }
    fun setTitle(v: String?) = apply { title = v }
    fun setContent(v: String?) = apply { content = v }
    fun setStyle(v: Int) = apply { style = v }
    fun setBigText(v: String?) = apply { bigText = v }
    fun setInbox(v: Array<String>?) = apply { inbox = v }
    fun setDefaults(v: Int) = apply { defaults = v }
    fun setPriority(v: Int) = apply { priority = v }
    fun setDisplayForeground(v: String?) = apply { displayForeground = v }
    fun setExtras(v: Bundle?) = apply { extras = v }

    private constructor(p: Parcel) : this() {
        messageId = p.readString(); platform = p.readByte(); platformMessageId = p.readString()
        notificationId = p.readInt(); title = p.readString(); content = p.readString()
        style = p.readInt(); bigText = p.readString(); inbox = p.createStringArray()
        defaults = p.readInt(); priority = p.readInt(); displayForeground = p.readString()
        extras = p.readBundle(javaClass.classLoader)
    }

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(messageId); p.writeByte(platform); p.writeString(platformMessageId)
        p.writeInt(notificationId); p.writeString(title); p.writeString(content)
        p.writeInt(style); p.writeString(bigText); p.writeStringArray(inbox)
        p.writeInt(defaults); p.writeInt(priority); p.writeString(displayForeground)
        p.writeBundle(extras)
    }

    override fun describeContents() = 0

    override fun toString() = "NotificationMessage(messageId=$messageId, title=$title, content=$content)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationMessage> {
            override fun createFromParcel(p: Parcel) = NotificationMessage(p)
            override fun newArray(size: Int) = arrayOfNulls<NotificationMessage>(size)
        }
    }
}
