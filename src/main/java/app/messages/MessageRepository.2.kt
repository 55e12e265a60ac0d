package app.messages

import android.app.Application
import app.chat.di.FetchPosition
import app.domain.MessageRepositoryContract
import app.mappers.MessageMapper
import app.reports.ErrorReport
import app.result.Result
import app.source.MessageOrigin
import app.utils.TypeUtils
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.c_2
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import kotlin.collections.G_2

class MessageRepository(
    @JvmField val application: Application,
) : MessageRepositoryContract {

    companion object {
        @JvmField
        var instance: MessageRepository? = null
    }

    suspend fun syncMessages(
        screenName: String,
        chatId: String?,
        lastModified: String,
        sequenceId: String,
        message: String?,
        offset: Long?,
        limit: Long?,
        count: Boolean,
        startDate: FetchPosition,
        endDate: Boolean,
        group: Boolean
    ): Result<MessageSyncData> {
        // Page size comes from the "transcript_limit" property and is kept within 20..99
        var effLimit = TypeUtils.toInt(System.getProperty("transcript_limit", "50"))
        // The value is clamped to 20..99, so "10" gives 20, "150" gives 99, and an unset property
        // gives 50.
        if (effLimit < 20) effLimit = 20
        if (effLimit > 99) effLimit = 99

        val popupTitle = getSessionStore().getScreenName()

        var startDate = startDate

        // From here on, Reconnection behaves exactly like Bottom, including the moreDataAvailable
        // flag returned at the end.
        if (startDate == FetchPosition.Reconnection) {
            startDate = FetchPosition.Bottom
        }

        // The stored sync time is read only when not counting and endDate is set. Otherwise it
        // stays null, so a Bottom fetch inserts every returned message.
        val syncTime: Long? = if (!count && endDate) {
            getConversationsLocalDataSource().getSyncTime(lastModified, startDate).data
        } else {
            null
        }

        // A sync time of -2 at the top means nothing older is left to fetch
        if (startDate == FetchPosition.Top && syncTime == -2L) {
            // This returns without any network call. It throws if no sync data is stored for the
            // chat.
            return Result(fetchSyncTime(lastModified).data!!)
        }

        val response = if (!popupTitle.isNullOrEmpty()) {
            if (count) {
                getSessionStore().getZldt()?.let { zldt ->
                    getRemoteDataSource().getMessagesWithZldt(popupTitle, zldt)
                } ?: run {
                    val errorMessage = "The following variable(s) must not be null for /messages (GET): " +
                        joinMissingFields(arrayListOf<Pair<String?, String>>().apply { add(Pair(null, "zldt")) })
                    sendRequest(ErrorReport(errorMessage, 5))
                    SalesIQResponse.b(Throwable(errorMessage))
                }
            } else {
                chatId?.let {
                    // A non-null message clears both time bounds. LoadMore pages from the caller's
                    // offset, and Bottom pages from the stored sync time.
                    val fromTime = if ((startDate == FetchPosition.Bottom || startDate == FetchPosition.LoadMore) && message == null) {
                        if (startDate == FetchPosition.LoadMore) offset else syncTime
                    } else {
                        null
                    }
                    val toTime = if (startDate == FetchPosition.Top && message == null) limit else null
                    // "bottom" is sent unless the position is Top, or a sync time exists for a
                    // position other than Bottom.
                    val direction = if (startDate == FetchPosition.Top || (syncTime != null && startDate != FetchPosition.Bottom)) {
                        null
                    } else {
                        "bottom"
                    }
                    getRemoteDataSource().getMessages(popupTitle, it, effLimit, fromTime, toTime, direction, message)
                } ?: run {
                    val errorMessage = "The following variable(s) must not be null for /messages (GET): " +
                        joinMissingFields(arrayListOf<Pair<String?, String>>().apply { add(Pair(null, "conversationId")) })
                    sendRequest(ErrorReport(errorMessage, 6))
                    SalesIQResponse.b(Throwable(errorMessage))
                }
            }
        } else {
            val errorMessage = StringBuilder("The following variable(s) must not be null for /messages (GET): ")
                .append(
                    joinMissingFields(
                        arrayListOf<Pair<String?, String>>().apply {
                            // zldt is listed only in count mode when it is absent. screenName is
                            // always listed.
                            if (count && getSessionStore().getZldt() == null) {
                                add(Pair(null, "zldt"))
                            }
                            add(Pair(popupTitle, "screenName"))
                        }
                    )
                )
                .toString()
            sendRequest(ErrorReport(errorMessage, 6))
            SalesIQResponse.b(Throwable(errorMessage))
        }

        if (response.isSuccess) {
            val messages = response.data
            if (messages != null) {
                val chat = getConversationsLocalDataSource().getChat(lastModified)
                    ?: getConversationsLocalDataSource().getChatFromAcknowledgementKey(screenName)
                val entities = MessageMapper.toMessageEntities(
                    messages, application, chat, screenName, chatId, lastModified, sequenceId,
                    getSessionStore().getUserId(), MessageOrigin.Server,
                )

                if (startDate == FetchPosition.ScrollToMessage || startDate == FetchPosition.LoadMore) {
                    // The first message is skipped when it starts the conversation or is the only one
                    messages.firstOrNull()
                        ?.takeIf { !(it.sequenceId == 1L || messages.size <= 1) }
                        ?.let { updateSyncTime2(it, lastModified) }
                    messages.lastOrNull()?.let { updateSyncTime2(it, lastModified) }
                } else {
                    // A Bottom fetch with a positive sync time does not bulk-insert. Only a single
                    // returned message is used, and its unsynced-time entry is dropped when the
                    // sync time update returns false.
                    if (startDate != FetchPosition.Bottom || syncTime == null || syncTime <= 0L) {
                        getMessageLocalSource().insertMessages(entities)
                    } else {
                        messages.lastOrNull()?.let { lastMessage ->
                            if (entities.size == 1) {
                                if (updateSyncTime2(lastMessage, lastModified) == false) {
                                    getConversationsLocalDataSource().removeUnSyncTimeList(lastModified, lastMessage.serverTime)
                                }
                            }
                        }
                    }

                    if (!group) {
                        // The follow-up call passes a null offset, group=true and endDate=false.
                        // Each of these stops it from recursing again, and it runs without a
                        // stored sync time.
                        if (startDate == FetchPosition.Bottom && response.moreDataAvailable && offset != null) {
                            syncMessages(
                                screenName, chatId, lastModified, sequenceId, null, null, null, count,
                                FetchPosition.Bottom, false, true,
                            )
                        }
                    }

                    // Fetch again when the server reports edits newer than the local copy
                    response.headers?.get("message_last_modified_time")?.toLongOrNull()?.let { serverLastModified ->
                        val lastTime = entities.lastOrNull()?.time
                        val localLastModified = getConversationsLocalDataSource().getMessageLastModifiedTime(lastModified).data
                        val latestTime = getMessageLocalSource().getLatestMessageTime(lastModified).data
                        if (localLastModified == null || localLastModified < serverLastModified) {
                            val fromTime = latestTime ?: lastTime?.serverTime
                            if (fromTime != null && chatId != null) {
                                // 99 matches the upper bound of the page size clamp.
                                syncMessagesPage(screenName, chatId, lastModified, sequenceId, fromTime, serverLastModified, 99)
                            }
                        }
                    }
                }

                if (!count) {
                    if (startDate == FetchPosition.Top) {
                        if (!response.moreDataAvailable) {
                            // The -2 marker makes later Top calls return early at the check above.
                            getConversationsLocalDataSource().updateSyncTime(lastModified, startDate, -2L)
                        }
                    } else {
                        if (startDate == FetchPosition.Bottom && syncTime == null && !response.moreDataAvailable) {
                            // When a first Bottom fetch with no stored sync time gets everything,
                            // the Top side is marked exhausted as well.
                            getConversationsLocalDataSource().updateSyncTime(lastModified, FetchPosition.Top, -2L)
                        }
                        getConversationsLocalDataSource().updateSyncTime(
                            lastModified, startDate, messages.lastOrNull()?.serverTime,
                        )
                    }
                }

                // ScrollToMessage and incremental Bottom fetches merge with the unsynced-time
                // list. Every other position records the server times directly.
                if (startDate == FetchPosition.ScrollToMessage ||
                    (startDate == FetchPosition.Bottom && TypeUtils.hasValue(syncTime) && syncTime!! > 0L)
                ) {
                    val localSource = getMessageLocalSource()
                    val unsyncedTimes = getConversationsLocalDataSource().getUnSyncedTimeList(lastModified).data
                    localSource.mergeWithUnsyncedTimes(lastModified, entities, unsyncedTimes)
                } else {
                    val serverTimes = entities.map { it.time.serverTime }.toMutableList()
                    if (startDate == FetchPosition.LoadMore) {
                        G_2.y(serverTimes)
                        // LoadMore messages are inserted only here, because the earlier branch
                        // only updates sync times for this position.
                        getMessageLocalSource().insertMessages(entities)
                    }
                    syncTimes(lastModified, serverTimes, true)
                }

                loadChatMessages(screenName, lastModified)
            }
        }

        // This throws if no sync data is stored. moreDataAvailable is passed on only for Bottom
        // and is false for every other position.
        val syncData = fetchSyncTime(lastModified).data!!
        return c_2.c(
            response.copy(
                syncData.copy(if (startDate == FetchPosition.Bottom) response.moreDataAvailable else false)
            )
        )
    }
}
