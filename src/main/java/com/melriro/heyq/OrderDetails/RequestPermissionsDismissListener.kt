/*
 * Shared stateless dialog button handler that dismisses the clicked dialog.
 */
package com.melriro.heyq.OrderDetails

import android.content.DialogInterface

object RequestPermissionsDismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, p1: Int) {
        di!!.dismiss()
    }
}
