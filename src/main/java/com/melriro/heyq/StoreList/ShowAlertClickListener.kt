/*
 * A dialog button listener whose onClick does nothing, whichever button is pressed.
 */
package com.melriro.heyq.StoreList

import android.content.DialogInterface

internal object ShowAlertClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {

    }


}
