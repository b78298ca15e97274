/*
 * Single shared dialog click listener whose click handler takes no action.
 */
package com.melriro.heyq.Profile

import android.content.DialogInterface

internal object ExistUserAlertListener:DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
    }
}
