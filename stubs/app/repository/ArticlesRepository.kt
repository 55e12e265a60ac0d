// Stands in for the live-chat SDK's (Mobilisten) knowledge-base repository, missing from the first
// commit (articles/* name it repository.TextViewHolder, app/knowledgebase app.repository.ArticlesRepository):
// the help centre's settings (config store), departments and articles from the chat server
// (app.common.GsonHolder.retrofit, at the setting ZohoSalesIQ.serverUrl), and the articles fetched so
// far kept in memory (data source). Only the members the callers use.
package app.repository

import android.content.Context
import android.content.SharedPreferences
import app.common.GsonHolder
import app.result.Result
import articles.ArticlesData
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import util.toResult
import java.io.IOException

class ArticlesRepository(private val context: Context) {
    class Department(val id: String, val name: String)

    class Article(val id: String, val departmentId: String, val title: String, val content: String, val archived: Boolean) {
        val category: String? = null
        val viewed = 0
        val liked = 0
        val disliked = 0
    }

    /** The chat service's help-centre API. */
    interface Api {
        class Answer<T>(val data: T?)

        @GET("visitor/v2/{screen}/config")
        fun config(@Path("screen") screen: String): Call<Answer<JsonObject>>

        @GET("visitor/v2/{screen}/departments")
        fun departments(@Path("screen") screen: String): Call<Answer<List<Department>>>

        @GET("visitor/v2/{screen}/articles")
        fun articles(
            @Path("screen") screen: String, @Query("search") search: String?, @Query("department_id") departmentId: String?,
            @Query("sort_by") sortBy: String?, @Query("archived") archived: Boolean,
        ): Call<Answer<List<Article>>>
    }

    /** The help centre's settings, as the chat service gives them. */
    inner class ConfigStore {
        fun getConfig(): JsonObject? = call(api().config(LiveChatUtil.getScreenName()))

        fun isKnowledgeBaseEnabled(): Boolean = getConfig()?.get("knowledge_base")?.asBoolean == true

        /** The SDK's preferences when they hold [key], else null. */
        fun getPreferences(key: String): SharedPreferences? =
            context.getSharedPreferences(ZohoSalesIQ.PREFERENCES, Context.MODE_PRIVATE).takeIf { it.contains(key) }
    }

    /** The departments and articles fetched so far (articles in the order fetched, the latest last). */
    inner class Dao {
        val departments = LinkedHashMap<String, Department>()
        val articles = LinkedHashMap<String, Article>()

        fun getAllArticles(
            query: String?, departmentId: String?, includeArchived: Boolean, isKnowledgeBaseDisabled: Boolean,
            departmentIds: List<String>?, limit: Int,
        ): List<Article> = if (isKnowledgeBaseDisabled) emptyList() else articles.values.reversed().filter {
            (query == null || it.title.contains(query, true)) && (departmentId == null || it.departmentId == departmentId) &&
                (includeArchived || !it.archived) && (departmentIds == null || it.departmentId in departmentIds)
        }.take(limit)
    }

    inner class DataSource {
        private val dao = Dao()

        fun getDao(): Dao = dao

        fun getArticle(articleId: String): Result<Article?> = runCatching { dao.articles[articleId] }.toResult()
    }

    private val dataSource = DataSource()

    private val configStore = ConfigStore()

    fun getConfigStore(): ConfigStore = configStore

    fun getDataSource(): DataSource = dataSource

    /** The ids of the chat service's departments (kept for the articles' department names). */
    fun getResourceDepartmentIds(): List<String> {
        val departments = call(api().departments(LiveChatUtil.getScreenName())).orEmpty()
        departments.forEach { dataSource.getDao().departments[it.id] = it }
        return departments.map { it.id }
    }

    /** Searches the chat service's articles; those found are kept in the data source. */
    suspend fun searchArticles(query: String?, departmentId: String?, sortBy: String?, showArchived: Boolean): kotlin.Result<ArticlesData?> =
        withContext(Dispatchers.IO) {
            runCatching {
                call(api().articles(LiveChatUtil.getScreenName(), query, departmentId, sortBy, showArchived))?.let { found ->
                    val kept = dataSource.getDao().articles
                    found.asReversed().forEach { kept.remove(it.id); kept[it.id] = it }
                    ArticlesData(found)
                }
            }
        }

    private fun api() = GsonHolder.retrofit.create(Api::class.java)

    /** The answer's data; an error answer throws with the service's message. */
    private fun <T> call(call: Call<Api.Answer<T>>): T? {
        val response = call.execute()
        if (!response.isSuccessful) {
            val error = response.errorBody()?.string()?.let { runCatching { JsonParser.parseString(it).asJsonObject["error"].asJsonObject["message"].asString }.getOrNull() }
            throw IOException(error ?: "HTTP ${response.code()}")
        }
        return response.body()?.data
    }
}
