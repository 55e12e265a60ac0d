// Stands in for the live-chat SDK's (Mobilisten) Message: one chat message as the SDK's domain
// layer keeps it (only the members the project's code calls).
package com.zoho.livechat.android.modules.messages.domain.entities

data class Message(
    val id: String,
    val acknowledgementKey: String,
    val chatId: String,
    val conversationId: String?,
    val content: String?,
    val messageType: MessageType,
    val status: MessageStatus,
    val attachment: Attachment? = null,
    val extras: Extras? = null,
    val respondedMessage: RespondedMessage? = null,
    val replyTo: RespondedMessage? = null,
    val meta: Meta? = null,
    val time: Time = Time(),
    /** Who wrote it: the visitor's id, an agent's, or a bot's ("$" first for operators). */
    val sender: String? = null,
    val mode: b_2? = null,
    /** Shown joined to the message before it (no own header). */
    val combinedMsg: Boolean = false,
    /** The date line shown above the message, or null. */
    val dateHeader: String? = null,
    /** The chat's newest message (only the newest one takes a card's answer). */
    val isLastMessage: Boolean = false,
) {
    data class Time(
        val clientTime: Long = -1L,
        val formattedClientTime: String? = null,
        val previousMessageTime: Long = -1L,
        val serverTime: Long = -1L,
    )

    /** How the message came about. */
    enum class b_2 { Normal, Trigger }

    /** A message sent as several chained parts (e.g. files picked together). */
    fun isChainedMessage(): Boolean = !extras?.chainedMessageIds.isNullOrEmpty()

    enum class MessageStatus { Sending, Uploading, Sent, Failure, WmsFailure }

    enum class MessageType(val stringValue: String) {
        Text("text"), Question("question"), ReopenQuestion("reopen_question"), InfoMessage("info"),
        Feedback("feedback"), InlineForm("inline_form"), Article("article"),
        Image("image"), Video("video"), Audio("audio"), File("file"),
        WidgetSlider("widget_slider"), WidgetRangeSlider("widget_range_slider"),
        WidgetSingleSelection("widget_single_selection"), WidgetInputName("widget_input_name"),
        WidgetInputEmail("widget_input_email"), WidgetInputTelephone("widget_input_telephone"),
        WidgetInputDropdown("widget_input_dropdown"), WidgetStarRating("widget_star_rating"),
        WidgetLikeRating("widget_like_rating"), WidgetImage("widget_image"),
    }

    /** Which end of a conversation's messages is meant. */
    enum class c_2 { Top, Bottom }

    data class Attachment(val fileName: String? = null, val type: String? = null, val rating: Int? = null)

    data class Extras(
        val localFilePath: String? = null,
        val localFileSize: Long? = null,
        val chainedMessageIds: List<String>? = null,
        val uploadFileType: app.util.UploadFileType? = null,
    )

    data class RespondedMessage(val uniqueID: String? = null)

    data class Meta(
        val isFormMessage: Boolean? = null, val operationUser: String? = null, val typingDelay: Long? = null,
        /** The card a bot asks the visitor to answer in (an input card), and the card it shows with the message. */
        val inputCard: InputCard? = null, val displayCard: DisplayCard? = null,
    )

    /** A bot's question card: the kind of answer ([type], e.g. "email"), its hint, a preset answer, and the service's error texts. */
    data class InputCard(val type: String? = null, val placeholder: String? = null, val value: String? = null, val error: List<String>? = null, val countryCode: String? = null)

    /** The picture a bot shows with its message. */
    data class DisplayCard(val image: String? = null)
}
