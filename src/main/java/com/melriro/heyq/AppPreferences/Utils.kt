package com.melriro.heyq.AppPreferences

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Patterns
import android.widget.ImageView
import com.melriro.heyq.R
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/**
 * Input checks, amount formatting and image file helpers shared by the screens.
 */
object Utils {

    /**
     * Loads [url] into [view] with the launch icon as placeholder, then runs [then] once the load
     * has ended, whether or not it worked, so a share card drawn from [view] holds the picture.
     */
    fun loadImageThen(url: String, view: ImageView, then: () -> Unit) {
        Picasso.get().load(url).placeholder(R.drawable.launch_icon).into(view, object : Callback {
            override fun onSuccess() = then()
            override fun onError(e: Exception) = then()
        })
    }

    fun isEmailValid(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun isPhoneNumberValid(phoneNumber: String): Boolean {
        return Patterns.PHONE.matcher(phoneNumber).matches()
    }

    /**
     * An amount string with two decimals, e.g. "12.5" gives "12.50"; text that is not a number is
     * returned as it is.
     */
    fun amountInFormat(amount: String): String {
        return amount.toDoubleOrNull()?.let { "%.2f".format(it) } ?: amount
    }

    fun getValueInCurrencyFormat(value: Float): String {
        return "%.2f".format(value)
    }

    /**
     * Saves the bitmap to the media store and returns its content Uri, or null if it could not
     * be saved.
     */
    fun getImageUri(context: Context, bitmap: Bitmap): Uri? {
        val path = MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "Title", null)
        return path?.let { Uri.parse(it) }
    }

    /**
     * The file path behind a media store Uri; "" when it has none.
     */
    fun getRealPathFromURI(uri: Uri?, context: Context): String {
        if (uri == null) return ""
        return queryDataColumn(context, uri, null, null)
    }

    /**
     * The file path behind a Uri picked from the gallery (file, media store or document Uri).
     */
    fun getPath(context: Context, uri: Uri): String {
        if (uri.scheme == "file") return uri.path ?: ""
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val id = DocumentsContract.getDocumentId(uri).substringAfter(":")
            return queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", arrayOf(id))
        }
        return queryDataColumn(context, uri, null, null)
    }

    private fun queryDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String {
        var path = ""
        val cursor = context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), selection, selectionArgs, null)
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) ?: ""
                }
            } finally {
                cursor.close()
            }
        }
        return path
    }
}
