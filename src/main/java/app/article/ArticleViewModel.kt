/*
 * Fetches one article through Retrofit into articleState and reports outcomes as one-off events on
 * articleEvents, which ArticleEventHandler turns into fades or a toast. Call load before vote,
 * because vote reads the article from articleState and returns at once while it is null.
 * votedArticleId blocks a second vote on the same article until a request fails.
 */
package app.article

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.GsonHolder
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * One help-centre article from the chat service and the visitor's "was this helpful?" vote.
 * Only what ArticleFragment and its collectors use.
 */
class ArticleViewModel : ViewModel() {
    class Article(val id: String, val title: String, val content: String, val liked: Int, val disliked: Int)

    sealed class Event {
        class Voted(val helpful: Boolean) : Event()

        class Failed(val message: String?) : Event()
    }

    /** The chat service's article API. */
    interface Service {
        class Answer<T>(val data: T?)

        @GET("visitor/v2/{screen}/articles/{id}")
        suspend fun article(@Path("screen") screen: String, @Path("id") id: String): Answer<Article>

        /** [vote] is "like" or "dislike". */
        @POST("visitor/v2/{screen}/articles/{id}/{vote}")
        suspend fun vote(@Path("screen") screen: String, @Path("id") id: String, @Path("vote") vote: String): Answer<Article>
    }

    val articleState = MutableStateFlow<Article?>(null)

    /**
     * With four extra slots, emit does not suspend while up to four events wait for collectors,
     * and an event emitted with no collector subscribed is dropped.
     */
    val articleEvents = MutableSharedFlow<Event>(extraBufferCapacity = 4)

    private var votedArticleId: String? = null

    private fun service() = GsonHolder.retrofit.create(Service::class.java)

    fun load(articleId: String) {
        viewModelScope.launch {
            // A successful answer whose data is null sets the state to null, which
            // ArticleStateHandler skips, so the views keep what they showed.
            runCatching { service().article(LiveChatUtil.getScreenName(), articleId).data }
                .onSuccess { articleState.value = it }
                .onFailure { articleEvents.emit(Event.Failed(it.message)) }
        }
    }

    /** Sends the vote once per article shown; the answer's counts replace the shown article. */
    fun vote(helpful: Boolean) {
        val article = articleState.value ?: return
        if (votedArticleId == article.id) return
        // Set before the request starts, so a second tap while it is in flight is already blocked.
        votedArticleId = article.id
        viewModelScope.launch {
            runCatching { service().vote(LiveChatUtil.getScreenName(), article.id, if (helpful) "like" else "dislike").data }
                .onSuccess {
                    if (it != null) articleState.value = it
                    articleEvents.emit(Event.Voted(helpful))
                }
                .onFailure {
                    // Cleared only if it still names this article, so the visitor can retry here
                    // without undoing a later vote on another article.
                    if (votedArticleId == article.id) votedArticleId = null
                    articleEvents.emit(Event.Failed(it.message))
                }
        }
    }
}
