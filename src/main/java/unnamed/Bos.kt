/*
 * Gson reads one profile record into nullable strings: name, contact details, postal address, logo
 * URL and the deals setting. A missing key leaves its property null, so screens must handle null
 * before showing a value.
 */
package unnamed

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A user profile record, an element of UserProfile.bos. userNotification "yes" means deals
 * notifications are on.
 */
class Bos {
    /**
     * idStr is bound to the key "id"; renaming the property leaves that mapping unchanged.
     */
    @SerializedName("id")
    @Expose
    var idStr: String? = null
    @SerializedName("firstName")
    @Expose
    var firstName: String? = null
    @SerializedName("lastName")
    @Expose
    var lastName: String? = null
    @SerializedName("phoneNumber")
    @Expose
    var phoneNumber: String? = null
    @SerializedName("emailAddress")
    @Expose
    var emailAddress: String? = null
    @SerializedName("address1")
    @Expose
    var address1: String? = null
    @SerializedName("address2")
    @Expose
    var address2: String? = null
    @SerializedName("city")
    @Expose
    var city: String? = null
    @SerializedName("state")
    @Expose
    var state: String? = null
    @SerializedName("country")
    @Expose
    var country: String? = null
    @SerializedName("zipcode")
    @Expose
    var zipcode: String? = null
    @SerializedName("store_logo")
    @Expose
    var storeLogo: String? = null
    /**
     * Text, not a Boolean, so it must be compared as the string that was sent.
     */
    @SerializedName("userNotification")
    @Expose
    var userNotification: String? = null
}
