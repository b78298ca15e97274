/*
 * Closes a bottom sheet on click; the reference's element is cast to BottomSheetDialog, so it must
 * hold one by then.
 */
package com.melriro.heyq.StoreList

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlin.jvm.internal.Ref

internal class ShowAlertDialogClickListener(private val alertDialog: Ref.ObjectRef<Any>): View.OnClickListener {
    override fun onClick(view: View?) {
        (alertDialog.element as BottomSheetDialog).dismiss()
    }

}
