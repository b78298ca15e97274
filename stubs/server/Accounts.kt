// Replacement backend: a stand-in for the app's real server, which can't be had.
// This file serves the account calls: SMS and e-mail (into the outbox), sign-up and PIN reset,
// login, the existing-user check, account validation, the profile (read, save, photo upload,
// deals switch), push details, app versions, referral codes and credits, and the user's orders
// as the new-user check reads them. Keys and messages are those the app's code reads.
package stubserver

import stubserver.ServerState.Companion.digits
import stubserver.ServerState.Companion.isEmail

internal fun registerAccountRoutes(server: ReplacementServer) {
    val r = server.router
    val s = server.state

    // sendSms: form fields type, to, message (any answer counts as sent).
    r.on("/sms/index.php") { req ->
        if (req.str("to").isBlank()) return@on Reply.json(linkedMapOf("status" to "Fail", "message" to "No recipient"))
        s.outbox.add(OutboxMessage("sms", req.str("to"), req.str("type"), req.str("message"), s.clock.instant()))
        Reply.json(linkedMapOf("status" to "Success", "message" to "SMS sent"))
    }

    // sendCodeToEmail: form fields emailid, subject, message.
    r.on("/sendemail.php") { req ->
        if (req.str("emailid").isBlank()) return@on Reply.json(linkedMapOf("status" to "Fail", "message" to "No recipient"))
        s.outbox.add(OutboxMessage("email", req.str("emailid"), req.str("subject"), req.str("message"), s.clock.instant()))
        Reply.json(linkedMapOf("status" to "Success", "message" to "Email sent"))
    }

    // getSignupWithUserCredentials: {token, email_address, phone_number, password, country, country_code, service_type}.
    // A new id registers; a known one gets its PIN replaced (forgot PIN).
    r.on("registerUserURL") { req ->
        val email = req.str("email_address").trim()
        val id = if (email.isNotEmpty()) email else digits(req.str("phone_number"))
        val pin = req.str("password")
        if (id.isEmpty() || pin.isEmpty()) return@on Reply.json(linkedMapOf("message" to "Phone number or email address and password are required."))
        val user = s.findUser(id)
        if (user != null) {
            user.pin = pin
            Reply.json(linkedMapOf("message" to "Password updated successfully."))
        } else {
            s.addUser(id, pin, req.str("country"), req.str("country_code"))
            Reply.json(linkedMapOf("message" to "Registration done successfully."))
        }
    }

    // getLoginWithUserCredentials: {token, phone_number (phone or e-mail), password, service_type}.
    r.on("loginCheckURL") { req ->
        val user = s.findUser(req.str("phone_number"))
            ?: return@on Reply.json(linkedMapOf("message" to "User does not exist."))
        if (user.pin.isEmpty() || user.pin != req.str("password")) return@on Reply.json(linkedMapOf("message" to "Invalid password."))
        val token = s.newToken()
        user.token = token
        Reply.json(linkedMapOf(
            "message" to "token generated",
            "token" to token,
            "data" to linkedMapOf("user_id" to user.userId, "validation_status" to user.validationStatus)
        ))
    }

    // checkUserExist: {userType, numberOfRecords, dbId, emailAddress (phone or e-mail)}; sign-up (existUser) and profile (user_getweb).
    val checkUserExist: Handler = { req ->
        val user = s.findUser(req.str("emailAddress"))
        if (user != null) Reply.json(linkedMapOf("responseMessage" to "Success", "bos" to listOf(profileJson(user))))
        else Reply.json(linkedMapOf("responseMessage" to "No records found", "bos" to emptyList<Any>()))
    }
    r.on("existUser", handler = checkUserExist)
    r.on("user_getweb", handler = checkUserExist)

    // setValidateUserAccounnt: {token (login token), user_id, action:"updateUserValidaton"}.
    r.on("customer_Rest_URL", "updateUserValidaton") { req ->
        val user = s.signedIn(req.str("token"), req.str("user_id"))
        if (user == null) {
            Reply.json(linkedMapOf("status" to "Fail", "responseMessage" to "Invalid token"))
        } else {
            user.validationStatus = "1"
            Reply.json(linkedMapOf("status" to "Success", "responseMessage" to "User validated successfully"))
        }
    }

    // setUserCaptureDetailsFromServer: {emailAddress, phoneNumber, otp, customerStatus, id}.
    r.on("insertwithOtp") { req ->
        val user = s.userById(req.str("id")) ?: s.findUser(req.str("phoneNumber")) ?: s.findUser(req.str("emailAddress"))
            ?: return@on Reply.json(linkedMapOf("responseMessage" to "User not found"))
        user.customerStatus = req.str("customerStatus")
        user.otp = req.str("otp")
        Reply.json(linkedMapOf("responseMessage" to "records successfully updated", "id" to user.userId))
    }

    // getUserProfile: {numberOfRecords, dbId, emailAddress (phone or e-mail)} -> bos [the user's record],
    // empty until the user has saved a profile.
    r.on("user_getIOS") { req ->
        val user = s.findUser(req.str("emailAddress"))
        if (user != null && user.profile.saved) Reply.json(linkedMapOf("responseMessage" to "Success", "bos" to listOf(profileJson(user))))
        else Reply.json(linkedMapOf("responseMessage" to "No records found", "bos" to emptyList<Any>()))
    }

    // setUserProfile: {firstName, lastName, phoneNumber, emailAddress, store_logo, address1, address2, state,
    // country, zipcode, city, lat, lng, userType, id} -> id of the saved record.
    r.on("user_insert_IOS") { req ->
        val phone = digits(req.str("phoneNumber"))
        val email = req.str("emailAddress").trim()
        var inserted = false
        val user = req.str("id").takeIf { it.isNotBlank() }?.let { s.userById(it) }
            ?: s.findUser(phone) ?: s.findUser(email)
            ?: (if (phone.isNotEmpty() || email.isNotEmpty()) s.addUser(phone.ifEmpty { email }, "").also { inserted = true } else null)
            ?: return@on Reply.json(linkedMapOf("responseMessage" to "Phone number or email address is required"))
        if (phone.isNotEmpty()) user.phoneNumber = phone
        if (email.isNotEmpty() && isEmail(email)) user.emailAddress = email
        user.profile.apply {
            firstName = req.str("firstName")
            lastName = req.str("lastName")
            storeLogo = req.str("store_logo")
            address1 = req.str("address1")
            address2 = req.str("address2")
            state = req.str("state")
            country = req.str("country")
            zipcode = req.str("zipcode")
            city = req.str("city")
            lat = req.str("lat")
            lng = req.str("lng")
            userType = req.str("userType").ifEmpty { "user" }
            saved = true
        }
        Reply.json(linkedMapOf(
            "responseMessage" to if (inserted) "records successfully inserted" else "records successfully updated",
            "id" to user.userId
        ))
    }

    // setProfileDeals: {emailAddress (phone or e-mail), notificationEnable:"yes"/"no"}.
    r.on("heyq_enablenotification") { req ->
        val user = s.findUser(req.str("emailAddress"))
            ?: return@on Reply.json(linkedMapOf("responseMessage" to "User not found"))
        user.profile.userNotification = req.str("notificationEnable")
        Reply.json(linkedMapOf("responseMessage" to "records successfully updated", "id" to user.userId))
    }

    // setUserPushDetails: {createdBy, status, userType, modelType, deviseId, notificationType}.
    r.on("userinsertdeviceid") { req ->
        val createdBy = req.str("createdBy")
        val user = s.findUser(createdBy)
        s.pushDetails[user?.login ?: createdBy] = PushDetails(createdBy, req.str("status"), req.str("userType"),
            req.str("modelType"), req.str("deviseId"), req.str("notificationType"), s.now())
        Reply.json(linkedMapOf("responseMessage" to "records successfully inserted", "id" to user?.userId))
    }

    // uploadImage: multipart parts createdBy, relationship_id, file -> url of the stored file (served below).
    r.on("camp_imageupload_url") { req ->
        val file = req.parts.firstOrNull { it.name == "file" }
            ?: return@on Reply.json(linkedMapOf("responseMessage" to "No file uploaded"))
        val fileName = file.fileName ?: "upload"
        val name = "${s.uploads.size + 1}_" + fileName.replace(Regex("[^A-Za-z0-9._-]"), "_")
        s.uploads[name] = Upload(name, req.str("createdBy"), req.str("relationship_id"), fileName,
            file.contentType ?: guessContentType(fileName), file.bytes)
        Reply.json(linkedMapOf("responseMessage" to "Image uploaded successfully", "url" to server.urlFor("uploads/$name")))
    }
    r.onPrefix("/uploads/") { req ->
        val upload = s.uploads[req.name] ?: return@onPrefix Reply.notFound(req.path)
        Reply.bytes(upload.bytes, upload.contentType)
    }

    // getAppVersions: {token, action:"getVersion", appname, service_type} -> data [newest first].
    r.on("create_version_url", "getVersion") { req ->
        Reply.json(linkedMapOf(
            "status" to "Success",
            "message" to "Versions fetched",
            "data" to s.versionsOf(req.str("appname").ifEmpty { "customer" }).map { versionJson(it) }
        ))
    }
    // createAppVersion: {token, action:"insertVersion", version_number, version_description, mandatory, apptype, service_type}.
    r.on("create_version_url", "insertVersion") { req ->
        s.publishVersion(req.str("version_number"), req.str("mandatory"), req.str("version_description"), req.str("apptype").ifEmpty { "customer" })
        Reply.json(linkedMapOf("status" to "Success", "message" to "Version inserted successfully"))
    }

    // getUserReferStringFromServer: {userId, userType, totalCreditsadded} -> the user's referral code.
    r.on("insertreferearnshare") { req ->
        val user = s.userById(req.str("userId")) ?: s.findUser(req.str("userId"))
            ?: return@on Reply.json(linkedMapOf("responseMessage" to "User not found"))
        Reply.json(linkedMapOf("responseMessage" to "Success", "referString" to s.referralCodeFor(user).code))
    }

    // getReferCodeValidation at validationreferuser: {referString, totalNoRefers, noDaysToExpire}.
    r.on("validationreferuser") { req ->
        val code = s.findReferralCode(req.str("referString"))
        val message = when {
            code == null -> "Invalid referral code"
            s.isExpired(code, req.str("noDaysToExpire").toLongOrNull() ?: 30L) -> "Referral code expired"
            s.referralsWith(code).size >= req.int("totalNoRefers", Int.MAX_VALUE) -> "Referral code limit reached"
            else -> "Validation Success"
        }
        Reply.json(linkedMapOf("responseMessage" to message))
    }

    // getReferCodeValidation at insertvalidationnewuserrefer: {userId, referString, userType:"referuser"}.
    // Links the new user to the code and credits the code's owner.
    r.on("insertvalidationnewuserrefer") { req ->
        val code = s.findReferralCode(req.str("referString"))
        val user = s.userById(req.str("userId")) ?: s.findUser(req.str("userId"))
        val message = when {
            code == null -> "Invalid referral code"
            user == null -> "User not found"
            user.userId == code.ownerUserId -> "Own referral code"
            user.referredWith != null -> "User already referred"
            else -> {
                user.referredWith = code.code
                s.referrals.add(Referral(code.code, code.ownerUserId, user.userId, s.now()))
                s.userById(code.ownerUserId)?.let {
                    it.creditScore += s.referralCreditPoints
                    it.totalNoCreditsadded += 1
                }
                "records successfully inserted"
            }
        }
        Reply.json(linkedMapOf("responseMessage" to message))
    }

    // getUserReferAndEarnListFromServer at getcreditscoredata: {userId} -> bos {country, creditScore, referString, firstName, totalNoCreditsadded}.
    r.on("getcreditscoredata") { req ->
        val user = s.userById(req.str("userId")) ?: s.findUser(req.str("userId"))
            ?: return@on Reply.json(linkedMapOf("responseMessage" to "User not found",
                "bos" to linkedMapOf("creditScore" to "", "firstName" to "", "totalNoCreditsadded" to "")))
        Reply.json(linkedMapOf("responseMessage" to "Success", "bos" to linkedMapOf(
            "country" to user.profile.country.ifEmpty { user.country },
            "creditScore" to user.creditScore.toString(),
            "referString" to s.referralCodes.firstOrNull { it.ownerUserId == user.userId }?.code,
            "firstName" to user.profile.firstName,
            "totalNoCreditsadded" to user.totalNoCreditsadded.toString()
        )))
    }

    // getUserOrdersFromServer at getuserorderlist: {limit, offset, userId (phone or e-mail)} -> bos, newest first.
    r.on("getuserorderlist") { req ->
        Reply.json(linkedMapOf("responseMessage" to "Success", "bos" to page(s.ordersOf(req.str("userId")), req.int("offset", 0), req.int("limit", 10))))
    }
}

/** A user record as user_getIOS / user_getweb answer it (unnamed.Bos and ExistingUsers read it). */
internal fun profileJson(user: User): Map<String, Any?> = linkedMapOf(
    "id" to user.userId,
    "firstName" to user.profile.firstName,
    "lastName" to user.profile.lastName,
    "phoneNumber" to user.phoneNumber,
    "emailAddress" to user.emailAddress,
    "address1" to user.profile.address1,
    "address2" to user.profile.address2,
    "city" to user.profile.city,
    "state" to user.profile.state,
    "country" to user.profile.country.ifEmpty { user.country },
    "zipcode" to user.profile.zipcode,
    "store_logo" to user.profile.storeLogo,
    "userNotification" to user.profile.userNotification,
    "lat" to user.profile.lat,
    "lng" to user.profile.lng,
    "userType" to user.profile.userType,
    "createdDate" to user.createdDate
)

internal fun versionJson(v: Version): Map<String, Any?> = linkedMapOf(
    "id" to v.id,
    "version_number" to v.versionNumber,
    "version_desc" to v.versionDesc,
    "app_name" to v.appName,
    "created_date" to v.createdDate,
    "mandatory" to v.mandatory
)

internal fun guessContentType(fileName: String): String = when (fileName.substringAfterLast('.', "").lowercase()) {
    "jpg", "jpeg" -> "image/jpeg"
    "png" -> "image/png"
    "gif" -> "image/gif"
    "webp" -> "image/webp"
    "pdf" -> "application/pdf"
    else -> "application/octet-stream"
}
