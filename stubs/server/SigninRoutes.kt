/*
 * Stand-in backend routes of sign-in (see BackendServer.kt): the slider ("block puzzle") captcha.
 * Generate draws a background with a hole at a random x and the matching piece, and keeps the token
 * with its AES key and answer; validate decrypts the AES point the app sends with that key and accepts
 * an x within a few pixels of the hole, once per puzzle.
 */
package server

import com.google.gson.JsonParser
import com.talleren.data.api.API
import com.talleren.data.model.response.CaptchaHead
import com.talleren.data.model.response.CaptchaResponse
import com.talleren.data.model.response.CaptchaResponseBody
import com.talleren.data.model.response.RepData
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

/** A puzzle handed out: its AES key and where the piece fits. */
class Captcha(val secretKey: String, val x: Int)

object SigninRoutes {
    const val WIDTH = 310
    const val HEIGHT = 155
    const val PIECE = 47
    const val TOLERANCE = 5f
    const val CAPTCHA_FAILED = "6111"

    /** Puzzles not yet answered, by token. */
    @Suppress("UNCHECKED_CAST")
    val captchas get() = Backend.state.extra.getOrPut("captchas") { ConcurrentHashMap<String, Captcha>() } as ConcurrentHashMap<String, Captcha>

    /** Tokens of puzzles answered right. */
    @Suppress("UNCHECKED_CAST")
    val passed get() = Backend.state.extra.getOrPut("captchasPassed") { ConcurrentHashMap.newKeySet<String>() } as MutableSet<String>

    private fun envelope(body: CaptchaResponseBody) = CaptchaResponse(body, false, CaptchaHead(1, "0000", ""))

    private fun png(img: BufferedImage): String =
        Base64.getEncoder().encodeToString(ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray())

    fun install() {
        val r = Backend.routes
        r[API.CAPTCHA_GET.path!!] = {
            val x = PIECE + java.util.Random().nextInt(WIDTH - 2 * PIECE)
            val key = UUID.randomUUID().toString().replace("-", "").take(16)
            val token = UUID.randomUUID().toString()
            val background = BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB).apply {
                createGraphics().run { color = Color(0x2F2C34); fillRect(0, 0, WIDTH, HEIGHT); color = Color.BLACK; fillRect(x, 54, PIECE, PIECE) }
            }
            val piece = BufferedImage(PIECE, HEIGHT, BufferedImage.TYPE_INT_ARGB).apply {
                createGraphics().run { color = Color(0xFFB754); fillRect(0, 54, PIECE, PIECE) }
            }
            captchas[token] = Captcha(key, x)
            envelope(CaptchaResponseBody("0000", "", RepData(captchaType = "blockPuzzle", secretKey = key,
                originalImageBase64 = png(background), jigsawImageBase64 = png(piece), token = token)))
        }
        r[API.CAPTCHA_CHECK.path!!] = { req ->
            val token = req.str("hToken") ?: ""
            val captcha = captchas.remove(token)
            val x = captcha?.let { c ->
                runCatching {
                    val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                    cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(c.secretKey.toByteArray(), "AES"))
                    val point = String(cipher.doFinal(Base64.getDecoder().decode(req.str("pointJson"))))
                    JsonParser.parseString(point).asJsonObject.get("x").asFloat
                }.getOrNull()
            }
            if (captcha != null && x != null && Math.abs(x - captcha.x) <= TOLERANCE) {
                passed.add(token)
                envelope(CaptchaResponseBody("0000", "success", RepData(captchaType = "blockPuzzle", result = true, token = token)))
            } else {
                envelope(CaptchaResponseBody(CAPTCHA_FAILED, "Verification failed", RepData(captchaType = "blockPuzzle", result = false), false))
            }
        }
    }
}
