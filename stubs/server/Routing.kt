// Replacement backend: a stand-in for the app's real server, which can't be had.
// This file holds the request/reply types and the router: a map from an endpoint name (the last
// segment of the app's URL path, or an exact path) and an optional JSON `action` to a handler.
package stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

typealias Handler = (Request) -> Reply

internal val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

/** One part of a multipart/form-data body. */
class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray) {
    val text: String get() = String(bytes, StandardCharsets.UTF_8)
}

/** An incoming call. The body is read once; JSON, form and multipart views are parsed on demand. */
class Request(
    val method: String,
    val path: String,
    val query: String?,
    val contentType: String,
    val body: ByteArray
) {
    /** The last non-empty segment of the path, e.g. "loginCheckURL" for "/api/loginCheckURL". */
    val name: String = path.trimEnd('/').substringAfterLast('/')

    val bodyText: String get() = String(body, StandardCharsets.UTF_8)

    val json: JsonObject by lazy {
        if (!contentType.startsWith("application/json") && !bodyText.trimStart().startsWith("{")) JsonObject()
        else try {
            JsonParser.parseString(bodyText).let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
        } catch (e: Exception) {
            JsonObject()
        }
    }

    val form: Map<String, String> by lazy {
        if (!contentType.startsWith("application/x-www-form-urlencoded")) emptyMap()
        else bodyText.split('&').filter { it.isNotEmpty() }.associate {
            val k = it.substringBefore('=')
            val v = if (it.contains('=')) it.substringAfter('=') else ""
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
    }

    val parts: List<Part> by lazy { parseMultipart(contentType, body) }

    /** The JSON `action` value that some shared URLs dispatch on, or null. */
    val action: String? get() = json.get("action")?.takeIf { it.isJsonPrimitive }?.asString

    /** A request value as a string, from the JSON body, the form fields or the text parts; "" when absent. */
    fun str(key: String): String {
        val e: JsonElement? = json.get(key)
        if (e != null && !e.isJsonNull) return if (e.isJsonPrimitive) e.asString else e.toString()
        form[key]?.let { return it }
        parts.firstOrNull { it.name == key && it.fileName == null }?.let { return it.text }
        return ""
    }

    fun int(key: String, default: Int): Int = str(key).trim().toIntOrNull() ?: default
}

/** An answer: status, content type and bytes. */
class Reply(val status: Int, val contentType: String, val bytes: ByteArray) {
    companion object {
        /** A JSON answer; maps keep their key order, null values are left out. */
        fun json(body: Any, status: Int = 200): Reply =
            Reply(status, "application/json; charset=utf-8", gson.toJson(body).toByteArray(StandardCharsets.UTF_8))

        fun bytes(bytes: ByteArray, contentType: String): Reply = Reply(200, contentType, bytes)

        fun notFound(path: String): Reply =
            json(linkedMapOf("responseMessage" to "No such endpoint: $path"), 404)
    }
}

/**
 * Routes by endpoint. A key is either an exact path ("/sms/index.php") or an endpoint name, matched
 * against the request's last path segment (the app's URL strings and the registry's URLs end in the
 * endpoint name). With an action, the route only answers requests whose JSON `action` equals it;
 * a route without one answers any action.
 */
class Router {
    private val routes = HashMap<String, Handler>()
    private val prefixes = LinkedHashMap<String, Handler>()

    /** A route for every path under [pathPrefix] (e.g. "/uploads/" for served files). */
    fun onPrefix(pathPrefix: String, handler: Handler) {
        prefixes[pathPrefix] = handler
    }

    fun on(key: String, action: String? = null, handler: Handler) {
        routes[if (action == null) key else "$key#$action"] = handler
    }

    fun find(req: Request): Handler? {
        prefixes.entries.firstOrNull { req.path.startsWith(it.key) }?.let { return it.value }
        val keys = listOf(req.path, req.name, req.name.substringBeforeLast('.'))
        val action = req.action
        for (k in keys) {
            if (action != null) routes["$k#$action"]?.let { return it }
            routes[k]?.let { return it }
        }
        return null
    }
}

/** A JSON record's value at [key] as text, "" when absent or not a plain value. */
internal fun JsonObject.str(key: String): String = get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""

/** One page of [list]: [count] rows from [offset]. */
internal fun <T> page(list: List<T>, offset: Int, count: Int): List<T> =
    list.drop(offset.coerceAtLeast(0)).take(count.coerceAtLeast(0))

/** Splits a multipart/form-data body into its parts (OkHttp's format: CRLF line ends). */
internal fun parseMultipart(contentType: String, body: ByteArray): List<Part> {
    if (!contentType.startsWith("multipart/")) return emptyList()
    val boundary = contentType.split(';').map { it.trim() }
        .firstOrNull { it.startsWith("boundary=") }?.removePrefix("boundary=")?.trim('"') ?: return emptyList()
    val delimiter = "--$boundary".toByteArray(StandardCharsets.ISO_8859_1)
    val parts = ArrayList<Part>()
    var pos = indexOf(body, delimiter, 0)
    while (pos >= 0) {
        var start = pos + delimiter.size
        if (start + 1 < body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
        if (start + 1 < body.size && body[start] == '\r'.code.toByte()) start += 2
        val next = indexOf(body, delimiter, start)
        if (next < 0) break
        var end = next
        if (end >= 2 && body[end - 2] == '\r'.code.toByte() && body[end - 1] == '\n'.code.toByte()) end -= 2
        val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(StandardCharsets.ISO_8859_1), start)
        if (headerEnd in start until end) {
            val headers = String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")
            val disposition = headers.firstOrNull { it.lowercase().startsWith("content-disposition:") } ?: ""
            val type = headers.firstOrNull { it.lowercase().startsWith("content-type:") }?.substringAfter(':')?.trim()
            val name = Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1) ?: ""
            val fileName = Regex("""\bfilename="([^"]*)"""").find(disposition)?.groupValues?.get(1)
            parts.add(Part(name, fileName, type, body.copyOfRange(headerEnd + 4, end)))
        }
        pos = next
    }
    return parts
}

private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
    var i = from
    while (i <= data.size - pattern.size) {
        var j = 0
        while (j < pattern.size && data[i + j] == pattern[j]) j++
        if (j == pattern.size) return i
        i++
    }
    return -1
}
