// Stands in for the live-chat service (SalesIQ / Mobilisten servers) that the chat SDK code talks to
// at the setting siq_server_url (ZohoSalesIQ.serverUrl): a plain in-memory HTTP server (JDK
// com.sun.net.httpserver) on 127.0.0.1. It keeps visitors, devices, triggers, conversations,
// messages (a file sent as a multipart part is kept with its message), departments, help-centre
// articles and votes in memory and computes every answer from
// the requests. An agent's reply is posted with agentReply(), help-centre content with
// addDepartment()/addArticle(), as an operator would on the real service.
// Answers are `{"data": ...}` (a downloaded file: its bytes); errors are `{"error": {"code": ..,
// "message": ..}}` (what responses.c_2 reads). A visitor is known by its access token (from the
// JWT sign-in or the device's registration): it lists and opens only its own conversations.
package chatserver

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class ChatServer(port: Int = 0) : AutoCloseable {
    data class Request(val method: String, val path: String, val params: Map<String, String>)
    /** A visitor: [jwt] is the app's token it signed in with, or the id a device's registration gave it. */
    data class Visitor(val jwt: String, val accessToken: String, val refreshToken: String)
    data class Message(val id: String, val sender: String, val text: String, val time: Long, val clientId: String?, @Transient val file: Upload? = null, val meta: Map<String, Any?>? = null,
                       /** "image" or "file" for a sent file (by its type), else "text". */
                       val type: String = if (file == null) "text" else if (file.type?.startsWith("image/") == true) "image" else "file")
    /** A file sent in a message (a multipart "file" part): its name, type and bytes. */
    class Upload(val name: String, val type: String?, val bytes: ByteArray)
    data class Conversation(val id: String, val visitor: String?, val departmentId: String?, val question: String?, val chid: String? = null) {
        val messages = CopyOnWriteArrayList<Message>()
        var status = "waiting"
        var rating: String? = null
        /** The addresses the visitor asked the transcript to be mailed to, in order. */
        val transcriptEmails = CopyOnWriteArrayList<String>()
        /** The visitor's answer to translating the chat: the language and whether they agreed. */
        var translationConsent: Pair<String, Boolean>? = null
    }
    data class Department(val id: String, val name: String)
    data class Article(val id: String, val departmentId: String, val category: String, val title: String, val content: String) {
        var liked = 0
        var disliked = 0
        var viewed = 0
        var archived = false
    }

    /** Every request received, in order. */
    val received = CopyOnWriteArrayList<Request>()
    val visitors = LinkedHashMap<String, Visitor>()
    val devices = LinkedHashMap<String, Map<String, String>>()
    val triggers = CopyOnWriteArrayList<Pair<String, String>>()
    val conversations = LinkedHashMap<String, Conversation>()
    val departments = LinkedHashMap<String, Department>()
    val articles = LinkedHashMap<String, Article>()
    /** The help centre's settings the SDK reads (its config): shown or not, and whether departments merge. */
    var knowledgeBaseEnabled = true
    var mergeDepartment: Boolean? = null
    /** The app's chat settings (served with the help centre's): whether visitors may delete their own messages. */
    var visitorMessageDelete = true

    private val gson = Gson()
    private val ids = AtomicLong(1000)
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val url: String
        get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
    }

    override fun close() = server.stop(0)

    private fun nextId() = ids.incrementAndGet().toString()

    private var lastTime = 0L

    /** Message times as the service gives them: never two the same, so a time names one message. */
    @Synchronized
    private fun now(): Long = maxOf(System.currentTimeMillis(), lastTime + 1).also { lastTime = it }

    /** An agent (or bot) answers in the conversation; the visitor's SDK gets it on the next sync. */
    @Synchronized
    fun agentReply(conversationId: String, text: String): Message {
        val conversation = conversations[conversationId] ?: throw IllegalArgumentException("no conversation $conversationId")
        conversation.status = "open"
        return Message(nextId(), "agent", text, now(), null).also { conversation.messages.add(it) }
    }

    /** An agent sends the visitor a file: [name], of [type], holding [bytes]. */
    @Synchronized
    fun agentFile(conversationId: String, name: String, type: String, bytes: ByteArray): Message {
        val conversation = conversations[conversationId] ?: throw IllegalArgumentException("no conversation $conversationId")
        return Message(nextId(), "agent", name, now(), null, Upload(name, type, bytes)).also { conversation.messages.add(it) }
    }

    /** A bot asks the visitor, in [text], for an answer of [type] (e.g. "email") in an input card with the hint [placeholder]. */
    @Synchronized
    fun botAsks(conversationId: String, text: String, type: String, placeholder: String): Message {
        val conversation = conversations[conversationId] ?: throw IllegalArgumentException("no conversation $conversationId")
        conversation.status = "open"
        val meta = mapOf("inputCard" to mapOf("type" to type, "placeholder" to placeholder))
        return Message(nextId(), "bot", text, now(), null, meta = meta).also { conversation.messages.add(it) }
    }

    /** A conversation the visitor (known by [visitorJwt]) had, e.g. from another device; [chid] is the SDK's chat id. */
    @Synchronized
    fun addConversation(visitorJwt: String?, question: String, chid: String? = null): Conversation =
        Conversation(nextId(), visitorJwt, null, question, chid).also {
            it.messages.add(Message(nextId(), "visitor", question, now(), chid))
            conversations[it.id] = it
        }

    @Synchronized
    fun addDepartment(name: String): Department = Department(nextId(), name).also { departments[it.id] = it }

    @Synchronized
    fun addArticle(departmentId: String, category: String, title: String, content: String): Article =
        Article(nextId(), departmentId, category, title, content).also { articles[it.id] = it }

    private fun handle(exchange: HttpExchange) {
        val (code, answer) = try {
            val bytes = exchange.requestBody.readBytes()
            val body = bytes.toString(Charsets.UTF_8)
            val params = LinkedHashMap<String, String>()
            val files = ArrayList<Upload>()
            exchange.requestURI.rawQuery?.let { params.putAll(form(it)) }
            val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
            if (type.startsWith("multipart/form-data")) {
                multipart(bytes, type.substringAfter("boundary=").trim('"'), params, files)
            } else if (type.contains("json") && body.isNotBlank()) {
                JsonParser.parseString(body).asJsonObject.entrySet().forEach { (k, v) -> params[k] = if (v.isJsonPrimitive) v.asString else v.toString() }
            } else if (body.isNotBlank()) params.putAll(form(body))
            val path = exchange.requestURI.path.trimEnd('/')
            received.add(Request(exchange.requestMethod, path, params))
            synchronized(this) { route(exchange.requestMethod, path.split('/').drop(1), params, exchange, files) }
        } catch (e: Exception) {
            400 to error(400, e.toString())
        }
        val bytes = answer as? ByteArray ?: gson.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", if (answer is ByteArray) "application/octet-stream" else "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun form(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }.associate {
        val (k, v) = (it.split('=', limit = 2) + "").take(2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

    /** Reads a multipart/form-data body: text parts into [params], file parts (those with a filename) into [files]. */
    private fun multipart(bytes: ByteArray, boundary: String, params: MutableMap<String, String>, files: MutableList<Upload>) {
        // ISO-8859-1 keeps one char a byte, so a file's bytes come back unchanged.
        val text = bytes.toString(Charsets.ISO_8859_1)
        text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.forEach { part ->
            val head = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@forEach
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            if (fileName == null) params[name] = String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
            else files.add(Upload(fileName, Regex("Content-Type: *([^\r\n]+)", RegexOption.IGNORE_CASE).find(head)?.groupValues?.get(1), content.toByteArray(Charsets.ISO_8859_1)))
        }
    }

    private fun data(value: Any?): Map<String, Any?> = mapOf("data" to value)

    private fun error(code: Int, message: String) = mapOf("error" to mapOf("code" to code, "message" to message))

    /** The visitor the request's access token belongs to, or null. */
    private fun visitor(exchange: HttpExchange): Visitor? {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        return visitors.values.firstOrNull { it.accessToken == token }
    }

    private fun route(method: String, p: List<String>, params: Map<String, String>, exchange: HttpExchange, files: List<Upload>): Pair<Int, Any> {
        // The form sender's {screen}/sendmessage.ls?avuid=..&msg=..: the message joins the visitor's
        // open conversation (a new one when none is open); the answer carries its time.
        if (p.size == 2 && p[1] == "sendmessage.ls") {
            val avuid = params["avuid"].orEmpty()
            val text = params["msg"].orEmpty()
            if (avuid.isBlank() || text.isBlank()) return 400 to error(1005, "message is empty")
            val c = conversations.values.lastOrNull { it.visitor == avuid && it.status != "ended" }
                ?: Conversation(nextId(), avuid, null, text).also { conversations[it.id] = it }
            val m = Message(nextId(), "visitor", text, now(), null).also { c.messages.add(it) }
            return 200 to listOf(mapOf("objString" to mapOf("mtime" to m.time, "conversation_id" to c.id)))
        }
        if (p.size < 2 || p[0] != "visitor" || p[1] != "v2") return 404 to error(404, "no such path")
        val rest = p.drop(2)
        return when {
            // JWT: the app's token becomes the visitor's access and refresh tokens.
            method == "POST" && rest == listOf("jwt", "authenticate") -> {
                val jwt = params["token"].orEmpty()
                if (jwt.isBlank()) 400 to error(1001, "token is missing")
                else {
                    val v = visitors.getOrPut(jwt) { Visitor(jwt, UUID.randomUUID().toString(), UUID.randomUUID().toString()) }
                    200 to data(mapOf("access_token" to v.accessToken, "refresh_token" to v.refreshToken))
                }
            }
            method == "POST" && rest == listOf("triggers") -> {
                val name = params["name"].orEmpty()
                if (name.isBlank()) 400 to error(1002, "trigger name is missing")
                else {
                    triggers.add(name to params["language"].orEmpty())
                    200 to data(mapOf("name" to name))
                }
            }
            // A device's visitor (no JWT) registers: it gets an id and an access token.
            rest.size == 2 && rest[1] == "visitors" && method == "POST" -> {
                val v = Visitor("visitor-" + nextId(), UUID.randomUUID().toString(), UUID.randomUUID().toString()).also { visitors[it.jwt] = it }
                200 to data(mapOf("visitor_id" to v.jwt, "access_token" to v.accessToken))
            }
            rest.size == 2 && rest[1] == "sdkdevice" && method == "POST" -> {
                val id = params["device_id"] ?: nextId()
                devices[id] = params
                200 to data(mapOf("device_id" to id, "screen_name" to rest[0]))
            }
            rest.size == 2 && rest[1] == "departments" -> 200 to data(departments.values.toList())
            rest.size == 2 && rest[1] == "config" -> 200 to data(mapOf("knowledge_base" to knowledgeBaseEnabled, "merge_department" to mergeDepartment,
                "message_actions" to mapOf("enabled" to visitorMessageDelete, "visitor" to mapOf("delete" to visitorMessageDelete))))
            rest.size >= 2 && rest[1] == "conversations" -> conversation(method, rest.drop(2), params, visitor(exchange), files)
            rest.size >= 2 && rest[1] == "articles" -> article(method, rest.drop(2), params)
            else -> 404 to error(404, "no such path")
        }
    }

    private fun conversation(method: String, rest: List<String>, params: Map<String, String>, visitor: Visitor?, files: List<Upload>): Pair<Int, Any> {
        if (visitor == null) return 401 to error(1011, "no visitor")
        if (rest.isEmpty()) return when (method) {
            "GET" -> 200 to data(conversations.values.filter { it.visitor == visitor?.jwt })
            "POST" -> {
                val departmentId = params["department_id"]
                if (departmentId != null && departmentId !in departments) 400 to error(1003, "no such department")
                else {
                    val c = Conversation(nextId(), visitor?.jwt, departmentId, params["question"], params["acknowledgement_key"])
                    params["question"]?.takeIf { it.isNotBlank() }?.let {
                        c.messages.add(Message(nextId(), "visitor", it, now(), params["acknowledgement_key"]))
                    }
                    conversations[c.id] = c
                    200 to data(c)
                }
            }
            else -> 405 to error(405, "method not allowed")
        }
        val c = conversations[rest[0]]?.takeIf { it.visitor == visitor?.jwt } ?: return 404 to error(1004, "no such conversation")
        return when (rest.getOrNull(1)) {
            null -> 200 to data(c)
            // The visitor deletes one of its messages (named by id or by time).
            "messages" -> if (method == "DELETE" && rest.size == 3) {
                val m = c.messages.firstOrNull { it.id == rest[2] || it.time.toString() == rest[2] }
                if (m == null || m.sender != "visitor") 404 to error(1010, "no such message of the visitor")
                else { c.messages.remove(m); 200 to data(m) }
            } else if (method == "POST") {
                // A sent file is a message of its own, shown by the file's name.
                val file = files.firstOrNull()
                val text = params["text"] ?: params["message"] ?: file?.name
                if (text.isNullOrBlank()) 400 to error(1005, "message is empty")
                else if (c.status == "ended") 400 to error(1006, "conversation has ended")
                else 200 to data(Message(nextId(), "visitor", text, now(), params["client_message_id"], file).also { c.messages.add(it) })
            } else {
                val from = params["from_time"]?.toLongOrNull() ?: 0L
                200 to data(c.messages.filter { it.time > from })
            }
            "end" -> { c.status = "ended"; 200 to data(c) }
            "rating" -> { c.rating = params["rating"]; 200 to data(c) }
            "transcript" -> { c.transcriptEmails.addAll(params["emails"].orEmpty().split(',').filter { it.isNotBlank() }); 200 to data(c) }
            "translation" -> { c.translationConsent = params["language"].orEmpty() to (params["consent"] == "true"); 200 to data(c) }
            "download" -> c.messages.firstOrNull { it.id == params["message_id"] }?.file
                ?.let { 200 to it.bytes } ?: (404 to error(1007, "no such file"))
            else -> 404 to error(404, "no such path")
        }
    }

    private fun article(method: String, rest: List<String>, params: Map<String, String>): Pair<Int, Any> {
        if (rest.isEmpty()) {
            val query = params["search"]?.lowercase()
            val found = articles.values.filter { a ->
                (params["department_id"] == null || a.departmentId == params["department_id"]) &&
                    (params["category"] == null || a.category == params["category"]) &&
                    (params["archived"] != "false" || !a.archived) &&
                    (query == null || a.title.lowercase().contains(query) || a.content.lowercase().contains(query))
            }
            // sort_by: "title" (A to Z) or "viewed"/"liked" (most first); any other value is refused.
            return when (params["sort_by"]) {
                null -> 200 to data(found)
                "title" -> 200 to data(found.sortedBy { it.title.lowercase() })
                "viewed" -> 200 to data(found.sortedByDescending { it.viewed })
                "liked" -> 200 to data(found.sortedByDescending { it.liked })
                else -> 400 to error(1009, "cannot sort by ${params["sort_by"]}")
            }
        }
        if (rest == listOf("categories")) return 200 to data(articles.values.map { it.category }.distinct())
        val a = articles[rest[0]] ?: return 404 to error(1008, "no such article")
        return when {
            rest.size == 1 && method == "GET" -> { a.viewed++; 200 to data(a) }
            rest.getOrNull(1) == "like" && method == "POST" -> { a.liked++; 200 to data(a) }
            rest.getOrNull(1) == "dislike" && method == "POST" -> { a.disliked++; 200 to data(a) }
            else -> 404 to error(404, "no such path")
        }
    }
}

/** Runs the stand-in on the port of the siq_server_url setting (8095), or the one given, until the process ends. */
fun main(args: Array<String>) {
    val server = ChatServer(args.firstOrNull()?.toInt() ?: 8095)
    println("chat service stand-in at ${server.url}")
}
