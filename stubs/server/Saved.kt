// Replacement backend: a stand-in for the app's real server, which can't be had.
// This file serves the user's saved links (insertuserlinks, getuserlinks), and keeps them.
// Keys and messages are those the app's code reads (UserLinksWSProcess, SavedLinksParams).
package stubserver

import stubserver.ServerState.Companion.digits
import stubserver.ServerState.Companion.isEmail

/** A link the user saved from the in-app browser; [userId] is phone-or-email as the app sent it. */
class SavedLink(val userId: String, val siteName: String, val siteLink: String, val createdDate: String)

class SavedState {
    val links = ArrayList<SavedLink>()

    /** The user's saved links, newest first. */
    fun linksOf(login: String): List<SavedLink> = links.filter { sameLogin(it.userId, login) }.reversed()
}

/** Whether two phone-or-email ids name the same user (phones compared by digits). */
internal fun sameLogin(a: String, b: String): Boolean =
    if (isEmail(a) || isEmail(b)) a.trim().equals(b.trim(), ignoreCase = true) else digits(a).isNotEmpty() && digits(a) == digits(b)

/** One page of [list]: [count] rows from [offset]. */
internal fun <T> page(list: List<T>, offset: Int, count: Int): List<T> =
    list.drop(offset.coerceAtLeast(0)).take(count.coerceAtLeast(0))

internal fun registerSavedRoutes(server: ReplacementServer) {
    val r = server.router
    val s = server.state

    // getSaveUserLinkToServer: {userId, siteName, siteLink, createdby}; saved when responseMessage is
    // "records successfully inserted".
    r.on("insertuserlinks") { req ->
        val userId = req.str("userId").trim()
        val link = req.str("siteLink").trim()
        if (userId.isEmpty() || link.isEmpty()) {
            return@on Reply.json(linkedMapOf("status" to "Fail", "responseMessage" to "userId and siteLink are required"))
        }
        s.saved.links.add(SavedLink(userId, req.str("siteName").trim(), link, s.now()))
        Reply.json(linkedMapOf("status" to "Success", "responseMessage" to "records successfully inserted"))
    }

    // getSavedLinksFromServer: {limit, offset, userId}; the page is linksBo, newest first.
    r.on("getuserlinks") { req ->
        val rows = page(s.saved.linksOf(req.str("userId")), req.int("offset", 0), req.int("limit", 10))
        Reply.json(linkedMapOf("status" to "Success", "linksBo" to rows.map {
            linkedMapOf("siteName" to it.siteName, "siteLink" to it.siteLink, "createdDate" to it.createdDate)
        }))
    }
}
