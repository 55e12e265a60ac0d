/*
 * Stand-in for the GameZone backend (the REST API under the base URL, the static-JS files and H5 pages
 * under the same host, and the STOMP websocket, see StompServer.kt). It runs in-process on 127.0.0.1
 * for tests and runs, keeps all state in memory (Backend.state) and computes each answer from the
 * request. It is no copy of the real service.
 *
 * How to use:
 *   val server = BackendServer.start(port = 8080)   // port 0 picks a free port; server.baseUrl
 *   ...; BackendServer.stop()
 *   Backend.state          accounts, sessions, SMS codes sent, balances, notices, ... (ServerState.kt)
 *   Backend.received       every request the server took, newest last (tests check what reached it)
 *
 * Adding endpoints (one file per area: stubs/server/<Area>Routes.kt):
 *   object WalletRoutes { fun install() { Backend.routes[API.CREATE_ONLINE_ORDER.path!!] = { req -> ... } } }
 *   and add `WalletRoutes.install()` to Backend.installAll below (or call it from your test before
 *   starting the server). A route gets an ApiRequest and returns the object to send as JSON (Gson):
 *   ok(body) for the ApiResponse envelope {"head":{cost,errCode:"0000",errMsg},"body":...},
 *   okResult(body) for ApiResponseWithResult, or Raw(...) for any other content. Refuse by throwing
 *   ApiFail(code, message) (for example ApiFail(ResponseCode.TOKEN_EXPIRED.code, "...")): the caller
 *   gets {"head":{"errCode":code,...},"body":null}. req.json / req.str("field") read the JSON body,
 *   req.rsa("field") decrypts an RSA field, req.account() gives the signed-in account or refuses with
 *   the re-login code GW_890203.
 *
 * Every request under the API prefixes (/_glaxy_c66_, /_front_api_, /_activity_api_) must carry the
 * signing headers the app's UploadHeaderInterceptor writes (token, u2token, timestamp, nonce and
 * _sxwrd = MD5 hex of body + timestamp + nonce + secret); a bad or replayed signature is refused with
 * GW_899998. Paths no route answers: /staticJs/... *.js gives "[]", anything else a placeholder H5 page.
 */
package server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.talleren.data.api.ResponseCode
import java.net.InetSocketAddress
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.crypto.Cipher

/** Refusal of a request: sent as the envelope's head errCode / errMsg. */
class ApiFail(val code: String, message: String) : Exception(message)

/** Content sent as it is, not as JSON. */
class Raw(val text: String, val contentType: String = "text/plain; charset=utf-8", val status: Int = 200)

/** One request as the server took it. */
class ApiRequest(val method: String, val path: String, val query: String?, val headers: Map<String, String>, val body: String) {
    val json: JsonObject by lazy {
        runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull() ?: JsonObject()
    }

    fun header(name: String): String? = headers[name.lowercase()]

    /** A JSON body field as text, or null when absent or JSON null. */
    fun str(name: String): String? = json.get(name)?.takeUnless { it.isJsonNull }?.asString

    /** An RSA-encrypted field in plain text; refuses with PWD_DECRYPT_FAIL when it can't be decrypted. */
    fun rsa(name: String): String? = str(name)?.let {
        Crypto.decrypt(it) ?: throw ApiFail(ResponseCode.PWD_DECRYPT_FAIL.code, "Decryption failed")
    }

    /** The session named by the token header; refuses with a re-login code when it is unknown. */
    fun session(): Session {
        val token = header("token")
        if (token.isNullOrEmpty()) throw ApiFail(ResponseCode.TOKEN_EMPTY.code, "Token is empty")
        val s = Backend.state.sessions[token] ?: throw ApiFail(ResponseCode.TOKEN_EXPIRED.code, "Token expired")
        if (s.u2token != header("u2token")) throw ApiFail(ResponseCode.TOKEN_NOT_MATCH.code, "Token does not match")
        return s
    }

    /** The account signed in on this request's session. */
    fun account(): Account = session().loginName?.let { Backend.state.accounts[it] }
        ?: throw ApiFail(ResponseCode.TOKEN_EXPIRED.code, "You have been forced offline due to long periods of inactivity")
}

fun head(code: String = ResponseCode.SUCCESS.code, msg: String = "") = mapOf("cost" to 1, "errCode" to code, "errMsg" to msg)

/** The ApiResponse envelope around [body]. */
fun ok(body: Any?): Any = mapOf("head" to head(), "body" to body)

/** The ApiResponseWithResult envelope around [body]. */
fun okResult(body: Any?): Any = mapOf("resultCode" to ResponseCode.SUCCESS.code, "resultDesc" to "success", "body" to body)

/** RSA with the private key matching the app's RSAUtils public key, and the request signature. */
object Crypto {
    const val SECRET = "tfascertyjy"
    const val SIGN_HEADER = "_sxwrd"

    private val privateKey: PrivateKey by lazy {
        val pem = Crypto::class.java.getResourceAsStream("/server/rsa-private-key.pem")?.bufferedReader()?.readText()
            ?: java.io.File(System.getProperty("backend.key") ?: "stubs/server/rsa-private-key.pem").readText()
        val b64 = pem.lines().filter { it.isNotBlank() && !it.startsWith("#") && !it.startsWith("-----") }.joinToString("")
        KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(b64)))
    }

    /** Plain text of a Base64 RSA/ECB/PKCS1 cipher text, or null. */
    fun decrypt(b64: String): String? = runCatching {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, privateKey)
        String(cipher.doFinal(Base64.getDecoder().decode(b64)), Charsets.UTF_8)
    }.getOrNull()

    fun md5(text: String): String = MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}

object Backend {
    /** path (with its prefix, e.g. "/_glaxy_c66_/webToken") to its handler. */
    val routes = java.util.concurrent.ConcurrentHashMap<String, (ApiRequest) -> Any?>()
    val received = CopyOnWriteArrayList<ApiRequest>()
    @Volatile var state = ServerState()
    private val seenSignatures = java.util.Collections.synchronizedSet(HashSet<String>())
    private val prefixes = listOf("/_glaxy_c66_/", "/_front_api_/", "/_activity_api_/")

    /** Installs every area's routes; each <Area>Routes.install() adds its own. */
    fun installAll() {
        CoreRoutes.install()
        SigninRoutes.install()
        HomeRoutes.install()
        WalletRoutes.install()
        NoticeRoutes.install()
        RewardsRoutes.install()
        TongitsRoutes.install()
        // After WalletRoutes: its updateUserInfo covers the withdraw PIN as Wallet's does, and the
        // login password and mobile number besides.
        AccountRoutes.install()
        WalletLinkRoutes.install()
    }

    /** Fresh state, no requests recorded. */
    fun reset() {
        state = ServerState()
        received.clear()
        seenSignatures.clear()
    }

    internal fun handle(ex: HttpExchange) {
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
        val req = ApiRequest(ex.requestMethod, ex.requestURI.path, ex.requestURI.rawQuery, headers, body)
        received.add(req)
        val answer: Any? = try {
            val isApi = prefixes.any { req.path.startsWith(it) }
            if (isApi) checkSignature(req)
            val route = routes[req.path]
            when {
                route != null -> route(req)
                isApi -> Raw("Not found", status = 404)
                req.path.endsWith(".js") -> Raw("[]", "application/javascript")
                else -> Raw("<html><head><title>GameZone</title></head><body><h1>GameZone</h1><p>${req.path}</p></body></html>", "text/html; charset=utf-8")
            }
        } catch (e: ApiFail) {
            mapOf("head" to head(e.code, e.message ?: ""), "body" to null)
        } catch (e: Exception) {
            Raw("Server error: $e", status = 500)
        }
        val raw = answer as? Raw ?: Raw(Gson().toJson(answer), "application/json; charset=utf-8")
        val bytes = raw.text.toByteArray()
        ex.responseHeaders.add("Content-Type", raw.contentType)
        ex.sendResponseHeaders(raw.status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** The MD5 signature over body + timestamp + nonce + secret, fresh (5 minutes) and not replayed. */
    private fun checkSignature(req: ApiRequest) {
        val ts = req.header("timestamp")?.toLongOrNull()
        val nonce = req.header("nonce") ?: ""
        val sign = req.header(Crypto.SIGN_HEADER)
        val fresh = ts != null && Math.abs(System.currentTimeMillis() - ts) < 300_000
        if (!fresh || sign != Crypto.md5(req.body + ts + nonce + Crypto.SECRET) || !seenSignatures.add("$ts/$nonce/$sign")) {
            throw ApiFail(ResponseCode.ILLEGAL_ACCESS.code, "Illegal access")
        }
    }
}

object BackendServer {
    private var http: HttpServer? = null
    val port: Int get() = http?.address?.port ?: -1
    val baseUrl: String get() = "http://127.0.0.1:$port"

    /** Starts the REST server on 127.0.0.1 (port 0: a free one) with fresh state and every route. */
    @Synchronized
    fun start(port: Int = 8080): BackendServer {
        stop()
        Backend.reset()
        Backend.installAll()
        http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { ex -> ex.use { Backend.handle(it) } }
            executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
            start()
        }
        return this
    }

    @Synchronized
    fun stop() {
        http?.let { it.stop(0); (it.executor as? java.util.concurrent.ExecutorService)?.shutdownNow() }
        http = null
    }
}

private inline fun HttpExchange.use(block: (HttpExchange) -> Unit) = try { block(this) } finally { close() }
