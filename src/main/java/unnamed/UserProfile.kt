/*
 * Gson fills this model from JSON keys responseMessage and bos.
 */
package unnamed

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserProfile {
    @SerializedName("responseMessage")
    @Expose
    var responseMessage: String? = null

    /**
     * Starts as an empty list, so a missing key leaves it empty.
     */
    @SerializedName("bos")
    @Expose
    var bos : ArrayList<Bos> = arrayListOf()
}
