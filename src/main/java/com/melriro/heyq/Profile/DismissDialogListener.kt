/*
 * Single shared click listener that dismisses whichever dialog it is attached to, whatever button
 * index is clicked.
 */
package com.melriro.heyq.Profile

import android.content.DialogInterface

internal object DismissDialogListener: DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
}
