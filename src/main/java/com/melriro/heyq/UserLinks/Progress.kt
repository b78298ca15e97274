/*
 * Wraps an AlertDialog that shows the R.layout.progress view, with its text taken from a string
 * resource. The layout is inflated once in init and kept, so setProgressMessage changes the text
 * of the dialog already built. show and dismiss act on that single dialog, and dismiss does
 * nothing when it isn't showing. Unless cancelable is passed as true, the user cannot cancel the
 * dialog.
 */
package com.melriro.heyq.UserLinks

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.melriro.heyq.R

class Progress(
    context: Context,
    private val titleRes: Int,
    cancelable: Boolean = false
) {

    private var view: View? = null
    private lateinit var builder: AlertDialog.Builder
    private lateinit var dialog: Dialog

    init {

        view = LayoutInflater.from(context).inflate(R.layout.progress, null)
        view?.let {
            it.findViewById<TextView>(R.id.text)?.let { textView -> textView.setText(titleRes) }
        }

        builder = AlertDialog.Builder(context)

        builder.setView(view)

        dialog = builder.create()
        dialog.setCancelable(cancelable)

    }

    fun setProgressDialogVisibility(isVisible: Boolean) {
    }

    fun setProgressMessage(titleRes: Int) {

        // If the layout has no R.id.text view, the safe calls make this a no-op.
        view?.findViewById<TextView>(R.id.text)?.let { it.setText(titleRes) }
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        if (dialog.isShowing) dialog.dismiss()
    }


}
