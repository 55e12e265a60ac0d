/*
 * Compresses a Bitmap to a JPEG of at most 2,097,152 bytes, posts it as a one-part multipart form
 * to the API's full path, and returns the image key from the reply. uploadImage drives the flow:
 * compressToBytes picks the quality, the bytes are Base64-encoded, and createImagePart decodes
 * them again when OkHttp writes the body. A new OkHttpClient carrying the given header interceptor
 * runs the call on the IO dispatcher. Every failure is thrown as an exception, so a returned key
 * is never null or empty.
 */
package com.talleren.data.api

import android.graphics.Bitmap
import android.util.Base64
import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import org.json.JSONObject

object NetworkUploader {

    /**
     * Tries JPEG quality 90, then 85, and so on down in steps of 5. The last try is at 15, because
     * the loop stops once quality reaches 10, so there are at most 16 encodings. Returns null if
     * even that output is larger than maxSize.
     */
    private fun compressToBytes(bitmap: Bitmap, maxSize: Int): ByteArray? {
        val out = ByteArrayOutputStream()
        var quality = 90
        var compressed: ByteArray? = null
        do {
            // Clears the previous attempt so size() measures only this encoding.
            out.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            quality -= 5
        } while (out.size() > maxSize && quality > 10)
        if (out.size() <= maxSize) compressed = out.toByteArray()
        return compressed
    }

    private fun createImagePart(base64Data: String): RequestBody {
        return object : RequestBody() {
            override fun contentType(): MediaType? = "image/jpeg".toMediaTypeOrNull()

            override fun writeTo(sink: BufferedSink) {
                // Decodes on every write, so the part carries raw JPEG bytes rather than Base64
                // text. A body written twice, as the header interceptor does before sending, is
                // decoded twice.
                sink.write(Base64.decode(base64Data, Base64.DEFAULT))
            }
        }
    }

    suspend fun uploadImage(
        api: API,
        bitmap: Bitmap,
        loginName: String,
        headerInterceptor: UploadHeaderInterceptor
    ): String {
        Log.d("NetworkUploader", "Starting image upload for login: $loginName")
        // The limit is 2 * 1024 * 1024 = 2,097,152 bytes, and a null result from compression
        // becomes an IllegalArgumentException.
        val compressedBytes = compressToBytes(bitmap, 2 * 1024 * 1024) ?: throw IllegalArgumentException("Image compression failed")
        val base64Image = Base64.encodeToString(compressedBytes, Base64.DEFAULT)
        Log.d("NetworkUploader", "Base64 encoded image data created.")
        val boundary = UUID.randomUUID().toString()
        val fileName = "$loginName-${System.currentTimeMillis()}.jpeg"
        val filePart = MultipartBody.Part.createFormData("base64FaceImg", fileName, createImagePart(base64Image))
        val multipartBody = MultipartBody.Builder(boundary)
            .setType(MultipartBody.FORM)
            .addPart(filePart)
            .build()
        val url = api.fullPath ?: throw IllegalArgumentException("Invalid URL")
        val request = Request.Builder()
            .url(url)
            .post(multipartBody)
            .build()
        Log.d("NetworkUploader", "Request created for URL: ${api.fullPath}")
        val client = OkHttpClient.Builder().addInterceptor(headerInterceptor).build()
        return withContext(Dispatchers.IO) {
            Log.d("NetworkUploader", "Executing network request.")
            // execute() blocks, which is why this runs on Dispatchers.IO; use closes the response
            // on every path, including the throws below.
            client.newCall(request).execute().use { response ->
                val responseCode = response.code
                Log.d("NetworkUploader", "Response Code: $responseCode")
                if (!response.isSuccessful) {
                    Log.e("NetworkUploader", "Image upload failed with code: $responseCode")
                    throw IOException("Image upload failed with code: $responseCode")
                }

                val responseBodyString = response.body?.string()
                    ?: throw IOException("Empty response body received.")
                Log.d("NetworkUploader", "Response Body: $responseBodyString")

                // 解析响应，提取 imageKey
                val imageKey = if (responseBodyString.startsWith("{")) {
                    // A reply starting with { is parsed as JSON, so {"body":{"imageKey":"k1"}}
                    // yields k1, and malformed text makes JSONObject throw JSONException. Any
                    // other reply is taken whole as the key.
                    val jsonResponse = JSONObject(responseBodyString)
                    val body = jsonResponse.optJSONObject("body")
                    body?.optString("imageKey")
                } else {
                    responseBodyString
                }

                // Rejects a missing body object, which gives null, and a missing imageKey, which
                // optString turns into an empty string.
                if (imageKey.isNullOrEmpty()) {
                    throw IOException("Image upload failed: Invalid or empty image key.")
                }

                Log.d("NetworkUploader", "Image uploaded successfully. Key: $imageKey")
                return@withContext imageKey  // 返回 imageKey
            }
        }
    }
}
