/*
 * Stand-in for the GameZone backend's STOMP websocket (path /ws/websocket), the server side of
 * com.talleren.network.websocket.*: a minimal WebSocket (RFC 6455) server on plain JDK sockets that
 * speaks the few STOMP frames the app uses (CONNECT -> CONNECTED, SUBSCRIBE, DISCONNECT) and lets a
 * test or a route push a MESSAGE to a topic, e.g.
 *   StompServer.send("/user/gz100001/topic/notice_reminder", """{"templateType":"1","data":{...}}""")
 * The app connects with wss:// (TLS) to AppWsEnvi.host:AppWsEnvi.port, so by default the server
 * speaks TLS with a self-signed certificate for 127.0.0.1 made on first use with the JDK's keytool;
 * trustStore names the key store the client side must trust (the test support sets it as the
 * JVM's javax.net.ssl.trustStore). State lives in memory only.
 */
package server

import java.io.BufferedInputStream
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.KeyStore
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object StompServer {
    const val PASSWORD = "standin"
    private const val GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC11B85"

    /** One subscription of one connection. */
    class Subscription(val destination: String, val id: String, val token: String?, internal val conn: Conn)

    class Conn(internal val socket: Socket) {
        internal val out: OutputStream = socket.getOutputStream()
        @Volatile var connected = false
        @Synchronized fun sendText(text: String) = writeFrame(out, 0x1, text.toByteArray())
        @Synchronized fun sendFrame(op: Int, data: ByteArray) = writeFrame(out, op, data)
    }

    val subscriptions = CopyOnWriteArrayList<Subscription>()
    /** Every STOMP frame the clients sent, in order. */
    val framesReceived = CopyOnWriteArrayList<String>()
    private val messageIds = AtomicInteger()
    private var server: ServerSocket? = null
    val port: Int get() = server?.localPort ?: -1

    /** A PKCS12 key store holding the self-signed certificate for 127.0.0.1 (made once a JVM). */
    val trustStore: File by lazy {
        val file = File.createTempFile("stomp-standin", ".p12").also { it.delete(); it.deleteOnExit() }
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val p = ProcessBuilder(
            keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-sigalg", "SHA256withRSA",
            "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-validity", "30", "-storetype", "PKCS12",
            "-keystore", file.path, "-storepass", PASSWORD, "-keypass", PASSWORD
        ).redirectErrorStream(true).start()
        val log = p.inputStream.bufferedReader().readText()
        check(p.waitFor() == 0) { "keytool failed: $log" }
        file
    }

    /** Starts listening on 127.0.0.1:[port] (0: a free one), with TLS unless [tls] is false. */
    @Synchronized
    fun start(port: Int = 443, tls: Boolean = true): StompServer {
        stop()
        val address = InetAddress.getByName("127.0.0.1")
        val ss = if (tls) {
            val ks = KeyStore.getInstance("PKCS12").apply { trustStore.inputStream().use { load(it, PASSWORD.toCharArray()) } }
            val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(ks, PASSWORD.toCharArray()) }
            val ctx = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
            ctx.serverSocketFactory.createServerSocket(port, 50, address)
        } else {
            ServerSocket(port, 50, address)
        }
        server = ss
        Thread({
            while (!ss.isClosed) {
                val socket = runCatching { ss.accept() }.getOrNull() ?: break
                Thread({ serve(Conn(socket)) }, "stomp-standin-conn").apply { isDaemon = true }.start()
            }
        }, "stomp-standin").apply { isDaemon = true }.start()
        return this
    }

    @Synchronized
    fun stop() {
        server?.close()
        server = null
        subscriptions.forEach { runCatching { it.conn.socket.close() } }
        subscriptions.clear()
        framesReceived.clear()
    }

    /** Sends [body] as a STOMP MESSAGE to every subscriber of [destination]; returns how many got it. */
    fun send(destination: String, body: String): Int {
        val subs = subscriptions.filter { it.destination == destination }
        subs.forEach { s ->
            val frame = "MESSAGE\ndestination:$destination\nsubscription:${s.id}\nmessage-id:${messageIds.incrementAndGet()}\n" +
                "content-type:application/json;charset=UTF-8\ncontent-length:${body.toByteArray().size}\n\n$body\u0000"
            runCatching { s.conn.sendText(frame) }.onFailure { subscriptions.remove(s) }
        }
        return subs.size
    }

    /** Whether someone subscribes to [destination] (a client may take a moment to connect). */
    fun hasSubscriber(destination: String) = subscriptions.any { it.destination == destination }

    private fun serve(conn: Conn) {
        val socket = conn.socket
        try {
            val input = BufferedInputStream(socket.getInputStream())
            val request = readHead(input)
            val key = Regex("(?im)^Sec-WebSocket-Key:\\s*(\\S+)").find(request)?.groupValues?.get(1)
            if (!request.startsWith("GET /ws/websocket") || key == null) {
                conn.out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".toByteArray())
                return
            }
            val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest((key + GUID).toByteArray()))
            conn.out.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
            conn.out.flush()
            while (true) {
                val (op, data) = readFrame(input) ?: break
                when (op) {
                    0x1 -> stomp(conn, String(data, Charsets.UTF_8))
                    0x8 -> { runCatching { conn.sendFrame(0x8, data) }; break }
                    0x9 -> conn.sendFrame(0xA, data)
                }
            }
        } catch (_: Exception) {
        } finally {
            subscriptions.removeIf { it.conn === conn }
            runCatching { socket.close() }
        }
    }

    private fun stomp(conn: Conn, text: String) {
        framesReceived.add(text)
        val lines = text.trimEnd('\u0000', '\n').split("\n")
        val headers = lines.drop(1).takeWhile { it.isNotEmpty() }.mapNotNull { l -> l.indexOf(':').takeIf { it > 0 }?.let { l.substring(0, it) to l.substring(it + 1) } }.toMap()
        when (lines.first().trim()) {
            "CONNECT", "STOMP" -> { conn.connected = true; conn.sendText("CONNECTED\nversion:1.2\nheart-beat:0,0\n\n\u0000") }
            // A user topic (/user/{loginName}/...) only for the login name the client names in X-Auth-Token.
            "SUBSCRIBE" -> {
                val destination = headers["destination"] ?: ""
                val user = destination.removePrefix("/user/").substringBefore('/').takeIf { destination.startsWith("/user/") }
                if (!conn.connected || (user != null && user != headers["X-Auth-Token"])) conn.sendText("ERROR\nmessage:not allowed\n\n\u0000")
                else subscriptions.add(Subscription(destination, headers["id"] ?: "", headers["X-Auth-Token"], conn))
            }
            "UNSUBSCRIBE" -> subscriptions.removeIf { it.conn === conn && it.id == headers["id"] }
            "DISCONNECT" -> runCatching { conn.socket.close() }
        }
    }

    private fun readHead(input: InputStream): String {
        val sb = StringBuilder()
        while (!sb.endsWith("\r\n\r\n")) {
            val b = input.read()
            if (b < 0) break
            sb.append(b.toChar())
        }
        return sb.toString()
    }

    /** One whole message (continuation frames joined), or null at the end of the stream. */
    private fun readFrame(input: InputStream): Pair<Int, ByteArray>? {
        var opcode = -1
        val payload = java.io.ByteArrayOutputStream()
        while (true) {
            val b0 = input.read()
            val b1 = input.read()
            if (b0 < 0 || b1 < 0) return null
            var len = (b1 and 0x7F).toLong()
            if (len == 126L) len = ((input.read() shl 8) or input.read()).toLong()
            else if (len == 127L) { len = 0; repeat(8) { len = (len shl 8) or input.read().toLong() } }
            val mask = if (b1 and 0x80 != 0) ByteArray(4).also { readFully(input, it) } else null
            val data = ByteArray(len.toInt()).also { readFully(input, it) }
            if (mask != null) for (i in data.indices) data[i] = (data[i].toInt() xor mask[i % 4].toInt()).toByte()
            if (opcode < 0 || (b0 and 0x0F) != 0) opcode = b0 and 0x0F
            payload.write(data)
            if (b0 and 0x80 != 0) return opcode to payload.toByteArray()
        }
    }

    private fun readFully(input: InputStream, buf: ByteArray) {
        var off = 0
        while (off < buf.size) {
            val n = input.read(buf, off, buf.size - off)
            if (n < 0) throw java.io.EOFException()
            off += n
        }
    }

    private fun writeFrame(out: OutputStream, op: Int, data: ByteArray) {
        out.write(0x80 or op)
        when {
            data.size < 126 -> out.write(data.size)
            data.size < 65536 -> { out.write(126); out.write(data.size shr 8); out.write(data.size and 0xFF) }
            else -> { out.write(127); for (i in 7 downTo 0) out.write(((data.size.toLong() shr (8 * i)) and 0xFF).toInt()) }
        }
        out.write(data)
        out.flush()
    }
}
