/*
 * Shared stateless dialog button handler whose click performs no action.
 */
package com.melriro.heyq.OrderDetails

import android.content.DialogInterface

object ShowAlertNoOpListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, p1: Int) {}
}
