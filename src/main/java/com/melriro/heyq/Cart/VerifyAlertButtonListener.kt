/*
 * Dialog click listener that does nothing for any pressed button.
 */
package com.melriro.heyq.Cart

import android.content.DialogInterface

internal object VerifyAlertButtonListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // do nothing
    }
}
