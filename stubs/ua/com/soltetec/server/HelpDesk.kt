// Stand-in for the API server's help desk and images: the messages that a client writes to support are kept beside the replies that an operator puts in, and uploaded images are served back by their id.
package ua.com.soltetec.server

import fi.iki.elonen.NanoHTTPD
import java.io.ByteArrayInputStream
import java.util.UUID

/** A message that the client sent to the help desk, an operator's reply to the client ([incoming]), or news that the server sent with its [content] (title, summary, blocks); replies and news are unread until the app reads them. */
class HelpDeskMessage(val id: Long, val text: String?, val images: List<String>, val content: Map<String, Any?>? = null, val incoming: Boolean = false) {
    val created = System.currentTimeMillis()
    var read = content == null && !incoming
}

/** Help-desk paths (api/client and api/v1/client forms) and the image paths. */
class HelpDesk(private val server: ApiServer) {
    val messages = mutableMapOf<Account, MutableList<HelpDeskMessage>>()
    private val images = mutableMapOf<String, ByteArray>()
    var nextId = 1L

    fun route(c: ApiServer.Call): Any? = when {
        c.on("GET", "api/client/helpdesk/messages") -> page(c) { messageDto(c.user, it) }
        c.on("POST", "api/client/helpdesk/messages") -> messageDto(c.user, add(c.user, c.json.str("text"), c.json["images"]))
        c.on("DELETE", "api/client/helpdesk/messages/*") -> { messages[c.user]?.removeAll { it.id.toString() == c.arg(0) }; null }
        c.on("PUT", "api/client/helpdesk/messages/read") -> read(c.user, c.json["ids"].list().map { it.asString })
        c.on("GET", "api/v1/client/helpdesk/messages") -> page(c) { messageDtoV1(c.user, it) }
        c.on("POST", "api/v1/client/helpdesk/messages") -> messageDtoV1(c.user, add(c.user, c.json.str("message"), c.json["images"]))
        c.on("GET", "api/v1/client/helpdesk/messages/*") -> messages[c.user]?.firstOrNull { it.id.toString() == c.arg(0) }
            ?.let { messageDtoV1(c.user, it) } ?: throw ApiServer.ApiError("NOT_FOUND")
        c.on("DELETE", "api/v1/client/helpdesk/messages/*") -> { messages[c.user]?.removeAll { it.id.toString() == c.arg(0) }; null }
        c.on("PUT", "api/v1/client/helpdesk/messages/read") ->
            read(c.user, com.google.gson.JsonParser.parseString(c.form["ids"] ?: "[]").list().map { it.asString })
        c.on("POST", "api/v1/image") -> mapOf("uuid" to UUID.randomUUID().toString().also { images[it] = filePart(c) })
        c.on("GET", "api/v1/image/*") || c.on("GET", "api/v1/image/*/*") -> images[c.arg(0)]?.let {
            NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "image/jpeg", ByteArrayInputStream(it), it.size.toLong())
        } ?: throw ApiServer.ApiError("NOT_FOUND", NanoHTTPD.Response.Status.NOT_FOUND)
        else -> null
    }

    private fun add(account: Account, text: String?, images: com.google.gson.JsonElement?) =
        HelpDeskMessage(nextId++, text, images.list().map { it.asString }).also { messages.getOrPut(account) { mutableListOf() }.add(it) }

    /** An operator's reply to the account, announced over its order sockets by the unread count. */
    fun reply(account: Account, text: String) {
        synchronized(server) { messages.getOrPut(account) { mutableListOf() }.add(HelpDeskMessage(nextId++, text, emptyList(), incoming = true)) }
        server.sockets.filter { it.account === account }.forEach { it.send(emptyMap()) }
    }

    /** How many operator replies the account has not read. */
    fun unread(account: Account?): Int = messages[account].orEmpty().count { it.incoming && !it.read }

    private fun read(account: Account, ids: List<String>): Any? {
        messages[account].orEmpty().filter { it.id.toString() in ids }.forEach { it.read = true }
        return null
    }

    /** News for the account: a message of the server with a title, a summary and one text block. */
    fun news(account: Account, title: String, summary: String, text: String) = HelpDeskMessage(nextId++, null, emptyList(),
        mapOf("category" to 1, "title" to title, "summary" to summary, "blocks" to listOf(mapOf("type" to 1, "text" to text))))
        .also { messages.getOrPut(account) { mutableListOf() }.add(it) }

    /** Newest first, "limit" (or [PAGE]) at a time from the offset in "token". */
    private fun page(c: ApiServer.Call, dto: (HelpDeskMessage) -> Any): Any {
        val all = messages[c.user].orEmpty().reversed()
        val from = c.query["token"]?.toIntOrNull() ?: 0
        val limit = c.query["limit"]?.toIntOrNull() ?: PAGE
        return mapOf("messages" to all.drop(from).take(limit).map(dto), "token" to (from + limit).takeIf { it < all.size }?.toString())
    }

    private fun messageDto(account: Account, message: HelpDeskMessage) = mapOf("id" to message.id, "created" to message.created,
        "text" to message.text, "images" to message.images, "incoming" to message.incoming, "unread" to !message.read,
        "from" to if (message.incoming) mapOf("name" to OPERATOR, "avatar" to null) else mapOf("name" to account.name, "avatar" to account.avatar))

    private fun messageDtoV1(account: Account, message: HelpDeskMessage) = messageDto(account, message) + mapOf(
        "id" to message.id.toString(), "type" to "Support", "formatType" to "Text", "unread" to if (message.read) "Read" else "Unread",
        "content" to message.content, "incoming" to (message.incoming || message.content != null))

    /** The bytes of the "file" part of the multipart body that postImage sends. */
    private fun filePart(c: ApiServer.Call): ByteArray {
        val boundary = ("--" + c.headers["content-type"].orEmpty().substringAfter("boundary=")).toByteArray()
        val body = c.body
        val start = indexOf(body, "\r\n\r\n".toByteArray(), 0) + 4
        val end = indexOf(body, "\r\n".toByteArray() + boundary, start)
        if (start < 4 || end < 0) throw ApiServer.ApiError("INVALID_IMAGE")
        return body.copyOfRange(start, end)
    }

    private fun indexOf(data: ByteArray, part: ByteArray, from: Int): Int =
        (from..data.size - part.size).firstOrNull { i -> part.indices.all { data[i + it] == part[it] } } ?: -1

    companion object {
        const val PAGE = 20
        /** The name that the operator's replies come under. */
        const val OPERATOR = "Support"
    }
}
