// Replacement backend: a stand-in for the app's real server, which can't be had.
// This file holds the server's state: users with their profiles, push details, app versions,
// referral codes and credits, uploaded files and orders. Tests seed and read it directly
// (server.state); every handler works under the state's lock.
package stubserver

import com.google.gson.JsonObject
import java.security.SecureRandom
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** The fields of a user's profile, as user_insert_IOS writes them and user_getIOS reads them. */
class Profile {
    var firstName = ""
    var lastName = ""
    var address1 = ""
    var address2 = ""
    var city = ""
    var state = ""
    var country = ""
    var zipcode = ""
    var storeLogo = ""
    var lat = ""
    var lng = ""
    var userType = "user"
    /** "yes"/"no" from the deals switch (heyq_enablenotification). */
    var userNotification = "no"
    /** False until the first save: until then user_getIOS finds no profile (a new user). */
    var saved = false
}

/**
 * An account. It is known by its phone number (country code + number, digits only) and/or its
 * e-mail address; [userId] is the id the server hands out (login `data.user_id`, profile `id`).
 */
class User(
    val userId: String,
    var phoneNumber: String,
    var emailAddress: String,
    var country: String,
    var countryCode: String,
    var pin: String,
    val createdDate: String
) {
    /** The login token of the latest login, or null before the first one. */
    var token: String? = null
    /** "1" = verified by the one-time code, "0" = not yet. */
    var validationStatus = "0"
    val profile = Profile()
    /** From setUserCaptureDetailsFromServer (insertwithOtp). */
    var customerStatus = ""
    var otp = ""
    /** Referral credit points (1000 points = 1 unit of money) and the number of referrals credited. */
    var creditScore = 0
    var totalNoCreditsadded = 0
    /** The referral code this user signed up with, once linked (insertvalidationnewuserrefer). */
    var referredWith: String? = null

    /** phone-or-email, the way the app names the user in most calls. */
    val login: String get() = if (phoneNumber.isNotEmpty()) phoneNumber else emailAddress
}

class PushDetails(
    val createdBy: String,
    val status: String,
    val userType: String,
    val modelType: String,
    val deviseId: String,
    val notificationType: String,
    val createdDate: String
)

class Version(
    val id: String,
    val versionNumber: String,
    val versionDesc: String,
    val appName: String,
    val mandatory: String,
    val createdDate: String
)

class ReferralCode(val code: String, val ownerUserId: String, val created: Instant)

class Referral(val code: String, val referrerUserId: String, val newUserId: String, val createdDate: String)

class Upload(
    val name: String,
    val createdBy: String,
    val relationshipId: String,
    val fileName: String,
    val contentType: String,
    val bytes: ByteArray
)

class ServerState {
    /** The clock for created dates and referral expiry; a test may replace it. */
    var clock: Clock = Clock.systemUTC()
    private val random = SecureRandom()
    private var nextUserId = 1001
    private var nextVersionId = 1

    val users = ArrayList<User>()
    /** The latest push registration per user (phone-or-email). */
    val pushDetails = LinkedHashMap<String, PushDetails>()
    val versions = ArrayList<Version>()
    val referralCodes = ArrayList<ReferralCode>()
    val referrals = ArrayList<Referral>()
    val uploads = LinkedHashMap<String, Upload>()
    val home = HomeState(this)
    /**
     * Orders, each the JSON object the app reads as an Orders record, plus the key "createdBy"
     * (phone-or-email of the customer). Empty until the order handlers fill it.
     */
    val orders = ArrayList<JsonObject>()
    val outbox = Outbox()
    val stores = StoreState(this)
    val userLinks = UserLinkState()
    val orderState = OrderState(this)
    val notifications = NotificationState(this)

    /** Points a referrer earns per credited referral (5 referrals = 250 units of money). */
    val referralCreditPoints = 50000

    init {
        publishVersion("1", "no", "First version")
    }

    fun now(): String = DATE_FORMAT.format(clock.instant())

    // ---- users ----

    /** Creates an account as registration does; [id] is a phone number (any format) or an e-mail. */
    fun addUser(id: String, pin: String, country: String = "India", countryCode: String = "in", verified: Boolean = false): User {
        val email = if (isEmail(id)) id.trim() else ""
        val phone = if (email.isEmpty()) digits(id) else ""
        val user = User((nextUserId++).toString(), phone, email, country, countryCode, pin, now())
        if (verified) user.validationStatus = "1"
        users.add(user)
        return user
    }

    /** The user whose phone number or e-mail is [value] (phones compared by digits), or null. */
    fun findUser(value: String): User? {
        if (value.isBlank()) return null
        return if (isEmail(value)) users.firstOrNull { it.emailAddress.equals(value.trim(), ignoreCase = true) }
        else digits(value).takeIf { it.isNotEmpty() }?.let { d -> users.firstOrNull { it.phoneNumber == d } }
    }

    fun userById(userId: String): User? = users.firstOrNull { it.userId == userId.trim() }

    /** The user whose latest login token is [token] (and whose id is [userId], when given), or null. */
    fun signedIn(token: String, userId: String? = null): User? =
        users.firstOrNull { it.token != null && it.token == token && (userId == null || it.userId == userId.trim()) }

    fun newToken(): String = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    // ---- versions ----

    /** Adds a version of an app; the newest one is what getVersion answers first. */
    fun publishVersion(versionNumber: String, mandatory: String = "no", description: String = "", appName: String = "customer"): Version {
        val v = Version((nextVersionId++).toString(), versionNumber, description, appName, mandatory, now())
        versions.add(v)
        return v
    }

    fun versionsOf(appName: String): List<Version> = versions.filter { it.appName == appName }.reversed()

    // ---- referrals ----

    /** The user's referral code, made on first use (10 characters, as the coupon screen expects). */
    fun referralCodeFor(user: User): ReferralCode =
        referralCodes.firstOrNull { it.ownerUserId == user.userId } ?: ReferralCode(newReferralCode(), user.userId, clock.instant())
            .also { referralCodes.add(it) }

    fun findReferralCode(code: String): ReferralCode? =
        referralCodes.firstOrNull { it.code.equals(code.trim(), ignoreCase = true) }

    fun referralsWith(code: ReferralCode): List<Referral> = referrals.filter { it.code == code.code }

    fun isExpired(code: ReferralCode, days: Long): Boolean =
        Duration.between(code.created, clock.instant()) > Duration.ofDays(days)

    private fun newReferralCode(): String {
        val letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        while (true) {
            val code = String(CharArray(10) { letters[random.nextInt(letters.length)] })
            if (referralCodes.none { it.code == code }) return code
        }
    }

    // ---- orders ----

    /** The orders of a customer (phone-or-email, as the app sends userId), newest first. */
    fun ordersOf(login: String): List<JsonObject> = orders.filter { o ->
        val by = o.str("createdBy")
        if (isEmail(login)) by.equals(login.trim(), ignoreCase = true) else digits(by) == digits(login) && by.isNotBlank()
    }.reversed()

    companion object {
        val DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC)
        fun isEmail(value: String) = value.contains('@')
        fun digits(value: String) = value.filter { it.isDigit() }
    }
}
