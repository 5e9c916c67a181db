/*
 * Builds signed request parameters and turns them into multipart form bodies. bodyMapOf sorts the
 * caller's pairs by key, adds the uid, and then withMd5 hashes the concatenated values with the
 * native key under "md5". The "md5" entry is never part of its own input.
 */
@file:JvmName("ApiResponseKt")

package ai.interior.design.home.renovation.app.model

import com.cipher.CipherUtils
import app.interop.DesignerChatSender
import java.io.File
import java.util.SortedMap
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A passed "uid" pair is overwritten. With ("b" to 2, "a" to "x") and uid "u", the values hash in
 * key order: "x2u" plus the cipher key.
 */
fun bodyMapOf(vararg pairs: Pair<String, Any>): Map<String, Any> {
    val map = sortedMapOf<String, Any>()
    map.putAll(pairs)
    map["uid"] = DesignerChatSender.uid()
    return map.withMd5()
}

/**
 * File parts keep their file name, while ByteArray parts use the key as their file name; both use
 * fileMediaType. Other values are sent as text.
 */
fun Map<String, Any>.toMultipartBody(
    fileMediaType: MediaType = MultipartBody.FORM,
): MultipartBody {
    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
    this.forEach { (key, value) ->
        when (value) {
            is File -> builder.addFormDataPart(key, value.name, value.asRequestBody(fileMediaType))
            is ByteArray -> builder.addFormDataPart(
                key,
                key,
                value.toRequestBody(fileMediaType)
            )

            is RequestBody -> builder.addFormDataPart(key, null, value)
            else -> builder.addFormDataPart(key, value.toString())
        }
    }
    return builder.build()
}

// Combines the concatenated values with the native cipher key and appends the hashed result under [key].
fun SortedMap<String, out Any>.withMd5(key: String = "md5"): Map<String, Any> {
    val sb = values.joinToString(prefix = "", separator = "", postfix = "") { valueToString(it) }
    val md5Str = sb + CipherUtils.getCipherKeyFromJNI()
    return this + mapOf(key to CipherUtils.md5(md5Str.toByteArray(Charsets.UTF_8)))
}

private fun valueToString(value: Any): String = "$value"
