/*
 * Single shared click listener that dismisses its dialog on any button, identical in behavior to
 * DismissDialogListener.
 */
package com.melriro.heyq.Profile

import android.content.DialogInterface

internal object DismissDialogListenerAlt: DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
}
