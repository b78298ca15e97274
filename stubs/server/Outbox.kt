// Replacement backend: a stand-in for the app's real server, which can't be had.
// This file holds the outbox: every SMS (sms/index.php) and e-mail (sendemail.php) the app asks the
// server to send is kept here, so a test reads a code the way a user reads a text message.
package stubserver

import java.time.Instant

/** One sent message. [channel] is "sms" or "email"; [to] is the number or address as the app sent it. */
class OutboxMessage(val channel: String, val to: String, val subject: String, val text: String, val time: Instant) {
    /** The first run of 4 to 6 digits in the text (the one-time code the app put in it), or null. */
    val code: String? get() = Regex("""(?<!\d)\d{4,6}(?!\d)""").find(text)?.value

    override fun toString() = "$channel to $to: $text"
}

class Outbox {
    private val list = ArrayList<OutboxMessage>()

    @Synchronized
    fun add(message: OutboxMessage) {
        list.add(message)
    }

    /** Every message, oldest first. */
    val messages: List<OutboxMessage> @Synchronized get() = ArrayList(list)

    val sms: List<OutboxMessage> get() = messages.filter { it.channel == "sms" }

    val emails: List<OutboxMessage> get() = messages.filter { it.channel == "email" }

    /** The messages sent to [recipient] (phone numbers compared by digits, e-mails ignoring case), oldest first. */
    fun to(recipient: String): List<OutboxMessage> = messages.filter { sameRecipient(it.to, recipient) }

    fun lastTo(recipient: String): OutboxMessage? = to(recipient).lastOrNull()

    /** The code in the latest message to [recipient], or null. */
    fun lastCode(recipient: String): String? = lastTo(recipient)?.code

    @Synchronized
    fun clear() {
        list.clear()
    }

    private fun sameRecipient(a: String, b: String): Boolean =
        if (ServerState.isEmail(a) || ServerState.isEmail(b)) a.trim().equals(b.trim(), ignoreCase = true)
        else ServerState.digits(a).isNotEmpty() && ServerState.digits(a) == ServerState.digits(b)
}
