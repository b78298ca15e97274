/*
 * Closes the bottom sheet dialog held in the shared reference cell when clicked; the cast requires
 * the cell to hold one.
 */
package com.melriro.heyq.OrderDetails

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlin.jvm.internal.Ref

class RateAlertDismissListener(private val alertDialog: Ref.ObjectRef<*>):View.OnClickListener {
    override fun onClick(p0: View?) {
        (alertDialog.element as BottomSheetDialog).dismiss()
    }
}
